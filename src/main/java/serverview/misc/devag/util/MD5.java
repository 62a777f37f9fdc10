package serverview.misc.devag.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Class <CODE>MD5</CODE> computes the MD5 hash of a String.
 */
public class MD5
{
    private byte[] m_Hash;

    /**
     * @param text String to hash
     */
    public MD5(String text)
    {
        try
        {
            m_Hash = MessageDigest.getInstance("MD5").digest(text.getBytes());
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the 16 bytes of the hash
     */
    public byte[] getHash()
    {
        return m_Hash;
    }
}
