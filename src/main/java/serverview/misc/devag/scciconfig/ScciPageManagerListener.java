/*
 * Callback contract for pages being added or removed and for page switches, reported before and
 * after with a cancelChange flag.
 */
package serverview.misc.devag.scciconfig;

public interface ScciPageManagerListener {

    public void OnPageAdded(ScciPageBase pagebase);

    public void OnPageRemove(ScciPageBase pagebase);

    public void OnPageChanging(ScciPageBase OldPage, boolean cancelChange);

    public void OnPageChanged(ScciPageBase NewPage, boolean cancelChange);
}
