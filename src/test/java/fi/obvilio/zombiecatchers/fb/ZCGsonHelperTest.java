/*
 * Checks the shared Gson helper: the exact JSON for a score object, a Product round trip that
 * keeps its fields, and an empty string for null.
 */
package fi.obvilio.zombiecatchers.fb;

import static org.junit.Assert.assertEquals;

import fi.obvilio.zombiecatchers.inappcommon.Product;

import org.junit.Test;

public class ZCGsonHelperTest {

    @Test
    public void projectObjectsGoToJsonAndBack() {
        ZCGsonHelper gson = ZCGsonHelper.getInstance();
        String json = gson.toJson(new FacebookScoreData(1200, "u1", "http://img/u1.png"));
        assertEquals("{\"points\":1200,\"userId\":\"u1\",\"imageURL\":\"http://img/u1.png\"}", json);

        Product product = gson.fromJson(gson.toJson(new Product("coins", "Coins", "A bag", "0,99 €", 0.99f, "EUR", true, "token", "receipt")), Product.class);
        assertEquals("coins", product.productId);
        assertEquals("receipt", product.receiptData);
        // Float comparison with a delta of zero, so the price must survive the round trip exactly.
        assertEquals(0.99f, product.price, 0f);
        assertEquals("", gson.toJson(null));
    }
}
