/*
 * Holds a purchase's order, payment and product details and writes them over the custom properties
 * when toProperties builds the event JSON, under the event type "_appPur". The order id, amount,
 * currency and pay type use the same keys as OrderEvent, so both kinds report those values under
 * identical names.
 */
package ab;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase event. */
public class PurchaseEvent extends CustomEventBase {
    private String orderId;
    private double payAmount;
    private String currencyType;
    private String payType;
    private String productId;
    private String productName;
    private int productNum;
    private int payStatus;
    private String failReason;

    public PurchaseEvent() {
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

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    @Override
    public String getEventType() {
        return "_appPur";
    }

    /**
     * Nulls among the six String fields leave their keys out; the amount, product count and pay
     * status are always written, as 0 when never set, and a NaN or infinite amount makes put
     * throw.
     */
    @Override
    protected void putFields(JSONObject json) throws JSONException {
        json.putOpt("_order_id", orderId);
        json.put("_pay_amount", payAmount);
        json.putOpt("_currency_type", currencyType);
        json.putOpt("_pay_type", payType);
        json.putOpt("_product_id", productId);
        json.putOpt("_product_name", productName);
        json.put("_product_num", productNum);
        json.put("_pay_status", payStatus);
        json.putOpt("_fail_reason", failReason);
    }
}
