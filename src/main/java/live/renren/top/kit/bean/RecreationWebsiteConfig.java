package live.renren.top.kit.bean;

/**
 * Configuration of the recreation-website entry of a chat.
 */
public class RecreationWebsiteConfig {
    private String agent_name;

    public String getAgent_name() {
        return agent_name;
    }
}
