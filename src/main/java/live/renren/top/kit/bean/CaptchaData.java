/*
 * Holds the NetEase protection settings as plain values behind getters and setters, with no checks
 * and no derived values. The three id strings start null and the booleans false, except
 * captcha_status, so a never-filled object reads as all protection parts off. toString lists every
 * field for logging.
 */
package live.renren.top.kit.bean;

/**
 * Reply of /v232/net_ease/config (and /v198/captcha): which NetEase protection parts are on and their ids.
 * captcha_status false = too many verification codes asked. initialized is set by the app once the reply arrived.
 */
public class CaptchaData {
    private boolean enabledHTProtect;
    private String product_id;
    private boolean imeiEnabled;
    private String imei_business_id;
    private boolean riskEnabled;
    private String risk_business_id;
    /**
     * A plain int with no range check here; an object that was never set reads 0.
     */
    private int risk_status;
    /**
     * Starts true, so until something calls setCaptcha_status(false) the app treats asking for
     * codes as still allowed.
     */
    private boolean captcha_status = true;
    /**
     * Not read from the reply; it stays false until setInitialized(true), which lets a caller tell
     * an unfilled default object from a reply whose switches really are off.
     */
    private boolean initialized;

    public boolean isEnabledHTProtect() {
        return enabledHTProtect;
    }

    public void setEnabledHTProtect(boolean enabledHTProtect) {
        this.enabledHTProtect = enabledHTProtect;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public boolean isImeiEnabled() {
        return imeiEnabled;
    }

    public void setImeiEnabled(boolean imeiEnabled) {
        this.imeiEnabled = imeiEnabled;
    }

    public String getImei_business_id() {
        return imei_business_id;
    }

    public void setImei_business_id(String imei_business_id) {
        this.imei_business_id = imei_business_id;
    }

    public boolean isRiskEnabled() {
        return riskEnabled;
    }

    public void setRiskEnabled(boolean riskEnabled) {
        this.riskEnabled = riskEnabled;
    }

    public String getRisk_business_id() {
        return risk_business_id;
    }

    public void setRisk_business_id(String risk_business_id) {
        this.risk_business_id = risk_business_id;
    }

    public int getRisk_status() {
        return risk_status;
    }

    public void setRisk_status(int risk_status) {
        this.risk_status = risk_status;
    }

    public boolean isCaptcha_status() {
        return captcha_status;
    }

    public void setCaptcha_status(boolean captcha_status) {
        this.captcha_status = captcha_status;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Ids are quoted and a null id prints as null, so an empty id and a missing one look different
     * in a log line.
     */
    @Override
    public String toString() {
        return "CaptchaData{" +
                "enabledHTProtect=" + enabledHTProtect +
                ", product_id='" + product_id + '\'' +
                ", imeiEnabled=" + imeiEnabled +
                ", imei_business_id='" + imei_business_id + '\'' +
                ", riskEnabled=" + riskEnabled +
                ", risk_business_id='" + risk_business_id + '\'' +
                ", risk_status=" + risk_status +
                ", captcha_status=" + captcha_status +
                ", initialized=" + initialized +
                '}';
    }
}
