/*
 * Mutable record for a store product: id, title, description, price as both a display string and a
 * float, currency unit, ownership, and purchase token and receipt. The constructor leaves
 * productType at its default of 1.
 */
package fi.obvilio.zombiecatchers.inappcommon;

public class Product {
	public String productId;
	public String title;
	public String desc;
	public String priceString;
	public float price;
	public String unit;
	public boolean owned;
	public String receiptData;
	public String purchaseToken;
	public int productType = 1;
	
	public Product(String productId_, String title_, String desc_, String priceStr_, float price_, String unit_,
			boolean owned_, String purchaseToken_, String receipt_) {
		// The value set here is replaced by receipt_ below, so receiptData ends up as whatever was
		// passed in, including null.
		receiptData = "";
		productId = productId_;
		title = title_;
		desc = desc_;
		priceString = priceStr_;
		price = price_;
		unit = unit_;
		owned = owned_;
		purchaseToken = purchaseToken_;
		receiptData = receipt_;
	}
}
