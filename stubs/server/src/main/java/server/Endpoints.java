// Part of the stand-in backend (stubs/server): a domain's set of endpoints.
package server;

/**
 * A class of package server whose name ends in "Endpoints" and that implements this (with a public
 * no-argument constructor) is found and registered by Main at start; no list to edit.
 */
public interface Endpoints {
    void register(Api api);
}
