/*
 * Converts an integer bean property between the values 0, 1 and 2 and three tag strings, so that a
 * builder can offer the icon types as combobox entries. getAsText and setAsText map in the two
 * directions, and getJavaInitializationString writes the stored integer as source text.
 */
package com.raltarel.serverview.beans.svservertree;

import java.beans.PropertyEditorSupport;

/** Editor for the icon-type property, to show the different icon
    types as entries in a combobox. */
public class IconTypeEditor
extends PropertyEditorSupport {
  private final String OBJECT_ICONS = "OBJECT_ICONS";
  private final String STATUS_ICONS = "STATUS_ICONS";
  private final String MANAGING_ICONS = "MANAGING_ICONS";

  public IconTypeEditor() {
    setValue(new Integer(0));
  }

  public String[] getTags() {
    return new String[]{
      OBJECT_ICONS,
      STATUS_ICONS,
      MANAGING_ICONS
    };
  }

  public String getJavaInitializationString() {
    try {
      if (!(getValue() instanceof Integer))
        return "0";

      return getValue().toString();
    }
    catch (Exception e) {
      return "0";
    }
  }

  public String getAsText() {
    try {
      switch(((Integer)getValue()).intValue()) {
        case 0: return OBJECT_ICONS;
        case 1: return STATUS_ICONS;
        case 2: return MANAGING_ICONS;
      }
    }
    catch (Exception e) {}

    // Reached when the value is not an Integer or lies outside 0 to 2, so such values show as the
    // first tag.
    return OBJECT_ICONS;
  }

  public void setAsText(String value)
  throws IllegalArgumentException {
    // Only the second and third tags are matched; any other text, including OBJECT_ICONS, leaves t
    // at 0.
    int t = 0;

    if (value.equals(STATUS_ICONS)) {
      t = 1;
    }
    else if (value.equals(MANAGING_ICONS)) {
      t = 2;
    }

    setValue(new Integer(t));
  }
}
