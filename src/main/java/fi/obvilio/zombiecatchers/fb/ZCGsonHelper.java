/*
 * Wraps one Gson instance, built with default settings and created when the class loads, for
 * converting objects to and from JSON strings. The instance is shared through getInstance, and
 * clone always throws.
 */
package fi.obvilio.zombiecatchers.fb;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ZCGsonHelper
{
	private static ZCGsonHelper sGsonFactory;
	
	static
	{
		sGsonFactory = new ZCGsonHelper();
	}
	private Gson gson;
	
	private ZCGsonHelper()
	{
		gson = new GsonBuilder().create();
	}
	
	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		// Object.clone throws CloneNotSupportedException here because this class does not
		// implement Cloneable, so callers get that exception either way.
		super.clone();
		throw new CloneNotSupportedException();
	}
	
	public static ZCGsonHelper getInstance()
	{
		return sGsonFactory;
	}
	
	public String toJson(Object object)
	{
		// A null object gives an empty string rather than the text "null" that Gson would produce.
		if(object != null)
			return gson.toJson(object);
		return "";
	}
	
	public <Type> Type fromJson(String json, java.lang.reflect.Type typeOfT)
	{
		// Nothing checks that the caller's Type matches typeOfT.
		return gson.fromJson(json, typeOfT);
	}
	
	public <Type> Type fromJson(String json, Class<Type> classOfT)
	{
		return gson.fromJson(json, classOfT);
	}
	
}
