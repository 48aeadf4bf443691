package ab;

import org.json.JSONObject;

/** An order event built from all its fields and custom properties. */
public class AppOrderEvent extends OrderEvent {
    /**
     * payAmount is always written and must be finite. Null Strings are left out.
     */
    public AppOrderEvent(String orderId, double payAmount, String currencyType, String payType,
            String status, JSONObject customProperties) {
        setOrderId(orderId);
        setPayAmount(payAmount);
        setCurrencyType(currencyType);
        setPayType(payType);
        setStatus(status);
        setProperties(customProperties);
    }
}
