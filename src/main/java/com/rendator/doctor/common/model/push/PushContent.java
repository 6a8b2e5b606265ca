package com.rendator.doctor.common.model.push;

/**
 * Body of a server push (an XMPP normal message): its type and the type's payload.
 */
public class PushContent {

    private String type;

    private Object content;

    public String getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }
}
