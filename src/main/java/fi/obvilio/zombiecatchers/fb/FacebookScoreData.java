/*
 * Mutable holder that pairs a point total with a user id and an image URL string.
 */
package fi.obvilio.zombiecatchers.fb;

public class FacebookScoreData
{
	public long	points;
	public String	userId;
	public String imageURL;

	public FacebookScoreData(long points, String id, String image)
	{
		this.points = points;
		this.userId = id;
		this.imageURL = image;
	}
}
