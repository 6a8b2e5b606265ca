package com.rendator.doctor.common.model;

/**
 * Body of a /secure/ request: the encrypted JSON of the request model and the clear uuid the
 * server looks the key up by.
 */
public class EncryptionData {

    private String content;

    private String uuid;

    public void setContent(String content) {
        this.content = content;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
