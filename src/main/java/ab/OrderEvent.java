/*
 * Holds an order's id, amount, currency, payment type and status and writes them over the custom
 * properties when toProperties builds the event JSON; null strings are omitted, while the amount
 * always appears.
 */
package ab;

import org.json.JSONException;
import org.json.JSONObject;

/** An order event. */
public class OrderEvent extends CustomEventBase {
    private String orderId;
    private double payAmount;
    private String currencyType;
    private String payType;
    private String status;

    public OrderEvent() {
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getEventType() {
        return "_appOrder";
    }

    @Override
    protected void putFields(JSONObject json) throws JSONException {
        json.putOpt("_order_id", orderId);
        // An unset amount is sent as 0.0, and a NaN or infinite amount throws from put and
        // therefore from toProperties.
        json.put("_pay_amount", payAmount);
        json.putOpt("_currency_type", currencyType);
        json.putOpt("_pay_type", payType);
        json.putOpt("_status", status);
    }
}
