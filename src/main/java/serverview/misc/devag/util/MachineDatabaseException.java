package serverview.misc.devag.util;

/**
 * This class implements the exception handling for the machine DB access.
 */
public class MachineDatabaseException extends RuntimeException
{
    /**
     * Holds one of the codes below. It is public and can be changed after construction.
     */
    public short code;

    static final public short SYSTEM_RECORD_NOT_FOUND_ERR = 1;
    static final public short COMPONENT_NOT_FOUND_ERR = 2;
    static final public short FEATURE_NOT_FOUND_ERR = 3;
    static final public short FEATUREGROUP_NOT_FOUND_ERR = 4;
    static final public short FEATUREPROPERTY_NOT_FOUND_ERR = 5;
    static final public short INVALID_DOCUMENT_ERR = 6;

    /**
     * constructor of the MachineDatabaseException class
     * @param code is the error code
     * @param message is the error message
     */
    public MachineDatabaseException( short code, String message )
    {
        // The class is unchecked, so methods that throw it need not declare it.
        super( message );
        this.code = code;
    }
} // class MachineDatabaseException
