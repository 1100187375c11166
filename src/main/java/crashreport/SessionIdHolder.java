/*
 * Mutable holder for a session id, which stays null until assigned.
 */
package crashreport;

public final class SessionIdHolder {
	public String sessionId;
}
