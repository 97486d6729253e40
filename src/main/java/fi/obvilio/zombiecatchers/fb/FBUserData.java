/*
 * Holds a user id, an access token, and error and cancel flags; its package-private constructor
 * means only classes in this package can create one.
 */
package fi.obvilio.zombiecatchers.fb;

public class FBUserData {
	public String userId = "";
	public String token = "";
	public boolean error = false;
	public boolean cancel = false;

	FBUserData(String usrid, String accesstoken, boolean err, boolean canc)
	{
		userId = usrid;
		token = accesstoken;
		error = err;
		cancel = canc;
	}
}
