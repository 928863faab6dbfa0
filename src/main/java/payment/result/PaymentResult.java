/*
 * Plain mutable holder for a payment result code and return URL; the fields are public, so the
 * setters are not the only writers.
 */
package payment.result;

public class PaymentResult {
    public String resultCode;
    public String returnUrl;

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
