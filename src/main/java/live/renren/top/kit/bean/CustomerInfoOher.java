package live.renren.top.kit.bean;

/**
 * Reply of /v220/other/config: the web customer-service address.
 */
public class CustomerInfoOher {
    public String app_customer_link;
}
