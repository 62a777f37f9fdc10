/*
 * Wraps an optional SIP value so it can be shown as text, compared by that text, cloned deeply and
 * read as an int. A null SIP renders as the empty string.
 */
package serverview.misc.devag.scciconfig;

import com.raltarel.serverview.util.SIP;

public class ScciStringAdapter implements Cloneable {

    public SIP Sip = null;

    public ScciStringAdapter() {
        Sip = null;
    }

    public ScciStringAdapter(SIP Sip ) {
        this.Sip = Sip;
    }

    public String toString() {
        return (null != Sip) ? Sip.DataString() :"";
    }

    @Override
    public Object clone()
    {
        try
        {
            // super.clone copies only the reference, so the SIP is cloned too, which keeps the
            // copy independent of the original.
            final ScciStringAdapter copy = (ScciStringAdapter)super.clone();
            if( null != this.Sip ) {
                copy.Sip = Sip.clone();
            } else {
                copy.Sip = null;
            }
            return copy;
        }
        catch (final CloneNotSupportedException e)
        {
            throw new InternalError("Clone ScciStringAdapter failed!");
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;

        if (obj != null) {

            isEqual = this == obj;

            if (!isEqual && (obj instanceof ScciStringAdapter)) {
                // Two adapters are equal when their text matches, so two adapters with a null SIP
                // are equal.
                isEqual = this.toString().equals(obj.toString());
            }
        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 13 * hash + ((this.Sip != null) ? this.Sip.hashCode() : 0);
        return hash;
    }

    public int valueOf(){
        // Parses the displayed text; a null SIP gives "", and Integer.valueOf then throws
        // NumberFormatException, as it does for any non-numeric text.
        return Integer.valueOf(toString());
    }
    
    public int translateIndexValue(int ComponentIndex){
        // Identity mapping: the index is returned unchanged.
        return ComponentIndex;
    }
}
