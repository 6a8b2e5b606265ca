/*
 * Holds one lazily created XMPP connection behind a process-wide singleton and uses it to log in,
 * send chat and group messages with a JSON body, send delivery acknowledgements and log out.
 * getConnection builds the connection on first use without connecting. login connects and
 * authenticates only when the application's logout flag is not set. logout drops both the
 * connection and the singleton, so the next getInstance starts from scratch.
 */
package com.rendator.doctor.chat.remote;

import android.util.Log;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.chat.model.SmackMessageBody;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;

public class XmppManager 
{
	private static XmppManager instance = null;
    private XMPPConnection connection = null;
    
    /**
     * Synchronized so that concurrent first callers share one instance.
     */
    public synchronized static XmppManager getInstance() 
    {  
        if (instance == null) {  
        	instance = new XmppManager();  
        } 
        return instance;  
    }  
    
    public synchronized void login(String userName, String password) 
    {  
		// Skips everything when already authenticated, so repeated calls cost little. A set logout
		// flag also blocks the auto-login from sendChatMessage.
		if(!MFileApplication.getInstance().getLogoutFlag() && !getConnection().isAuthenticated())
		{
	    	try 
	    	{ 
    			if (!getConnection().isConnected()) 
					getConnection().connect();
				getConnection().login(userName, password);   
				// Announces available presence once logged in; logout later sends the matching
				// unavailable presence.
				getConnection().sendPacket(new Presence(Presence.Type.available));
				Log.i("openfire", "isAuthenticated:"+ getConnection().isAuthenticated()+" 已登录");  
	    	}  
	    	catch (Exception e) 
	    	{  
	    		e.printStackTrace();
	    	}  
		}
    }
    
	/**
	 * Returns true once sendPacket returns without throwing; any exception is swallowed and shows
	 * up only as false.
	 */
	public boolean sendAck(String msgId)
	{
		boolean isSuccess = false;		
		try 
		{
			// 发送消息回执
			Message messageAck = new Message("admin@chat.example", Message.Type.headline);
			DefaultPacketExtension sendMsgAck = new DefaultPacketExtension("msgack", "http://www.ns.example");
			messageAck.addExtension(sendMsgAck);
			// The value is set after addExtension, which works because the message holds this same
			// extension object.
			sendMsgAck.setValue("id", msgId);
			getConnection().sendPacket(messageAck);
			isSuccess = true;;
		} 
		catch (Exception e) 
		{
		}
		return isSuccess;
	}
    
	// 发送消息
	public boolean sendChatMessage(String toId, SmackMessageBody smackMessage)
	{
		// 检查是否需要自动登录
		if (!getConnection().isAuthenticated()) 
		{
			// Auto-login uses the stored uuid and MD5 password. login swallows its errors, so
			// sending goes ahead and sendPacket alone decides the result.
			String uuid = MFileApplication.getInstance().getUuidToken().getUuid();
			String pwd = MFileApplication.getInstance().getPassWordMd5();
			login(uuid, pwd);
		}
		// 开始发送消息
		Message message = new Message();
		// toId and the sender uuid are turned into full addresses by appending the same domain and
		// resource suffix.
		message.setTo(toId + "@chat.example/Smack");
		message.setFrom(smackMessage.getUuidFrom() + "@chat.example/Smack");
		// 聊天类型为2时以群聊方式发送，否则以单聊方式发送
		if(smackMessage.getChatType() == 2)
		{
			message.setType(Message.Type.groupchat);
		}
		else
		{
			message.setType(Message.Type.chat);
		}
		// The whole SmackMessageBody, chat type and sender included, is serialized with Gson as
		// the message body.
		message.setBody(new Gson().toJson(smackMessage));
		boolean isSuccess = false;		
		try 
		{
			getConnection().sendPacket(message);
			isSuccess = true;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return isSuccess;
	}
    
    public XMPPConnection getConnection() 
    {  
        try
        {  
        	if(connection == null)
        	{ 
        		ConnectionConfiguration config = new ConnectionConfiguration("im.example",5222);
        		// SASL authentication is turned off and TLS is required for this connection.
        		config.setSASLAuthenticationEnabled(false);
        		config.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
 				connection = new XMPPConnection(config);
			}  
        } 
        catch (Exception e) 
        {  
        	e.printStackTrace();
        }
        return connection; 
    } 
    
    public synchronized void logout() 
    {  
        try 
        {  
            this.getConnection().sendPacket(new Presence(Presence.Type.unavailable));
            this.getConnection().disconnect();
            Log.i("openfire", "注销成功");   
        }  
        catch (Exception e) 
        {  
        	e.printStackTrace();
        	Log.i("openfire", "注销异常");
        }
        finally
        {
        	// Cleared in finally so that even a failed logout forces a fresh connection and
        	// manager on next use.
        	this.connection = null;  
        	instance = null;
        }
    } 
    
}
