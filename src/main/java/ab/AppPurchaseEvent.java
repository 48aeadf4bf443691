/*
 * Builds a purchase event in one constructor call by passing each argument to the matching
 * PurchaseEvent setter and then attaching the custom properties; null strings are dropped from the
 * JSON while the numbers are always written.
 */
package ab;

import org.json.JSONObject;

/** A purchase event built from all its fields and custom properties. */
public class AppPurchaseEvent extends PurchaseEvent {
    public AppPurchaseEvent(String orderId, double payAmount, String currencyType, String payType,
            String productId, String productName, int productNum, int payStatus, String failReason,
            JSONObject customProperties) {
        setOrderId(orderId);
        setPayAmount(payAmount);
        setCurrencyType(currencyType);
        setPayType(payType);
        setProductId(productId);
        setProductName(productName);
        setProductNum(productNum);
        setPayStatus(payStatus);
        setFailReason(failReason);
        setProperties(customProperties);
    }
}
