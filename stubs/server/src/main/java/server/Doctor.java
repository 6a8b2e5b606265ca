// Part of the stand-in backend (stubs/server): a registered doctor as the server keeps it in memory.
package server;

/**
 * The non-transient fields are the wire fields of the app's PersonalModel (what login, register and
 * checktoken return); the transient ones stay on the server.
 */
public class Doctor {
    public String uuid;
    public String token;
    public String realName;
    public String mobile;
    public String email;
    public String certType;
    public String certId;
    public String physicianLicenseNumber;
    public String hospital;
    public String department;
    public String title;
    public String expertise;
    public String briefIntro;
    public String avatar;
    public String inviteCode;
    public int status;
    public String emailForExport;
    public String secretKey;
    public String userName;
    public String nickName;

    /** The CryptoUtil hash the app sends as password; also the XMPP password. */
    public transient String passwordHash;
    public transient String inviterId;
    /** Bumped (State.stamp()) on every profile change, so friends' pulls deliver the new profile. */
    public transient String updateTime;

    /** status 1 once the profile has a name, hospital, department and title, as the app mirrors. */
    void updateStatus() {
        status = notBlank(realName) && notBlank(hospital) && notBlank(department) && notBlank(title) ? 1 : 0;
    }

    static boolean notBlank(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
