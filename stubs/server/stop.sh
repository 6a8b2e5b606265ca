#!/usr/bin/env bash
# Part of the stand-in backend (stubs/server): stops the server that start.sh started (by its pid file).
cd "$(dirname "$0")/../.."
p=stubs/server/target/server.pid
[ -f $p ] || { echo "server not running"; exit 0; }
kill "$(cat $p)" 2>/dev/null && echo "server stopped"
rm -f $p
