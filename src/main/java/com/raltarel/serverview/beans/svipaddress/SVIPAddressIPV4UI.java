/*
 * Text field UI that creates an IPAddressPlainFieldView for each element, so the field's text
 * renders through that view.
 */
package com.raltarel.serverview.beans.svipaddress;

import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.Element;
import javax.swing.text.View;

public class SVIPAddressIPV4UI extends BasicTextFieldUI {
  public View create(Element element) {
    return new IPAddressPlainFieldView(element);
  }
}
