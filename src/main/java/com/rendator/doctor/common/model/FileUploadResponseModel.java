/*
 * Serializable holder for an upload response: a list of remote URIs and a remote avatar name.
 */
package com.rendator.doctor.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FileUploadResponseModel implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible while the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = -3338931291763033495L;

    /**
     * Declared as ArrayList rather than List so the field's type is itself Serializable.
     */
    private ArrayList<String> remoteUris;
    private String remoteAvatarName;

    public String getRemoteAvatarName() {
        return remoteAvatarName;
    }

    public ArrayList<String> getRemoteUris() {
        return remoteUris;
    }

    public void setRemoteAvatarName(String remoteAvatarName) {
        this.remoteAvatarName = remoteAvatarName;
    }

    public void setRemoteUris(ArrayList<String> remoteUris) {
        this.remoteUris = remoteUris;
    }
}
