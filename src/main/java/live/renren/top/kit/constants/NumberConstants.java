package live.renren.top.kit.constants;

/**
 * Fixed numbers used by input checks.
 */
public class NumberConstants {

    /**
     * Length of a mainland mobile number.
     */
    public static final int PHONE_LENGTH = 11;
}
