/*
 * Request to add a friend: the sender's uuid and token, the target's toUuid, a greeting message
 * and an integer type.
 */
package com.rendator.doctor.doctormanagement.model;

import com.rendator.doctor.common.model.UuidToken;

public class FriendAddModel extends UuidToken {

    private String toUuid;
    private String helloMessage;
    private int type;

    /**
     * Assigns the inherited uuid and token fields directly, so those fields must stay visible to
     * subclasses. The message argument is stored as helloMessage.
     */
    public FriendAddModel(String uuid, String token, String toUuid, String message, int type) {
        this.uuid = uuid;
        this.token = token;
        this.toUuid = toUuid;
        this.helloMessage = message;
        this.type=type;
    }

    /**
   	 * @return the helloMessage
   	 */
   	public String getHelloMessage() {
   		return helloMessage;
   	}

   	public String getToUuid() {
        return toUuid;
    }

    public int getType() {
        return type;
    }

    /**
   	 * @param content
   	 *            the helloMessage to set
   	 */
   	public void setHelloMessage(String content) {
   		this.helloMessage = content;
   	}

   	public void setToUuid(String toUuid) {
        this.toUuid = toUuid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
