package com.raltarel.serverview.swing;

import com.raltarel.serverview.util.SVTrace;

import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * SVUIStrings provides ServerView localization settings easy to use in all ServerView Applications.<br>
 */

public class SVUIStrings
{

  public SVUIStrings()
  {
  }

  /**
   * Only JComponents created after this call take the JVM default locale; existing components keep
   * theirs.
   */
  public static void installStrings()
  {
    SVTrace.print( 3, "Set JComponent UI locale to " + Locale.getDefault() );
    JComponent.setDefaultLocale( Locale.getDefault() );
  }

  private static void assignProperty( UIDefaults defaults, Object key, Object value )
  {
    // First assign the "local" property to the defaults passed in
    defaults.put( key, value );

    // Then assign the same property to the "global" UIManager defaults
    UIManager.put( key, value );
  }
}
