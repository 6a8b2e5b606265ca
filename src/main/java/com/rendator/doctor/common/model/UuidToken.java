package com.rendator.doctor.common.model;

import java.io.Serializable;

/**
 * The credentials every request model carries: the doctor's uuid and session token. Extends
 * DeviceInfo, so a model whose initDeviceInfo ran also sends osName, device and appVersion.
 */
public class UuidToken extends DeviceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String uuid;

    protected String token;

    public UuidToken() {
    }

    public UuidToken(UuidToken uuidToken) {
        setUuidToken(uuidToken);
    }

    public String getUuid() {
        return uuid;
    }

    public String getToken() {
        return token;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Copies uuid and token from the given credentials; a null argument leaves both unchanged.
     */
    public void setUuidToken(UuidToken uuidToken) {
        if (uuidToken != null) {
            this.uuid = uuidToken.getUuid();
            this.token = uuidToken.getToken();
        }
    }

    @Override
    public String toString() {
        return "UuidToken [uuid=" + uuid + ", token=" + token + "]";
    }
}
