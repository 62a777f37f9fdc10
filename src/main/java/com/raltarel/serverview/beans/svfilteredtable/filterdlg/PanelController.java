/*
 * Converts between a filter-dialog panel and a CustomPattern for the column's value class.
 * readPanelData chooses a builder by exact class identity: numbers read text fields, date types
 * read date choosers or date-time editors, and InetAddress reads IPPanels. Each builder returns
 * null unless the first operation and the first operand are present. initCustomMode works in the
 * reverse direction, writing a pattern's operations, connector and operands back into the panel's
 * controls. The single wrapped panel is shared by all methods, and its concrete type must match
 * the pattern or column type in use.
 */
package com.raltarel.serverview.beans.svfilteredtable.filterdlg;

import com.raltarel.serverview.beans.svfilteredtable.exceptions.FilterFormatException;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.ComplexCustomPattern;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.CustomPattern;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.DateCustomPattern;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.DoubleCustomPattern;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.FloatCustomPattern;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.InetAddressPattern;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.IntegerCustomPattern;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.NumberCustomPattern;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.StringCustomPattern;
import com.raltarel.serverview.swing.DateTimeEditor;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.SVDateTime;
import com.raltarel.serverview.util.SVDateTimeWithoutSeconds;
import com.raltarel.serverview.util.SVDateWithoutTime;
import com.raltarel.serverview.util.SVTrace;
import com.toedter.calendar.JDateChooser;

import java.net.InetAddress;
import java.util.Date;

/**
 * This class is responsible of managing the panels related to FilterDialog taking into account the value class.
 * 
 */

public class PanelController {

    private static final String CLASSNAME = "PanelController";

    /**
     * Cast to SinglePatternPanel or ComplexPatternPanel depending on the call, so a mismatched
     * panel causes a ClassCastException.
     */
    private SVPanel panel;   
      
    
    public PanelController(SVPanel panel) {
        this.panel = panel;
    }
   
    
    /**
     * Method to extract the filter pattern information out of panel taking into account the value type.
     * Data is extracted out of panel controls.
     * @param valueClass the column class
     * @return CustomPattern object
     * @throws FilterFormatException exc
     */
    public CustomPattern readPanelData(Class valueClass) throws FilterFormatException {
        // The cast happens before dispatch, so even unsupported types need a ComplexPatternPanel
        // here.
        CustomPattern cp = null;
        ComplexPatternPanel compl = ((ComplexPatternPanel) panel);
        /* CASE 1 : Integer, Double, Float */
        if ((Integer.class == valueClass) || (Double.class == valueClass) || (Float.class == valueClass)) {
            cp = getSimplePattern(compl, valueClass);

        }/* CASE 2 : date and date/time types */
        else if ((SVDateWithoutTime.class == valueClass) || (SVDateTime.class == valueClass)
                || (SVDateTimeWithoutSeconds.class == valueClass)) {
            cp = getDatePattern(compl, valueClass);
        }/* CASE 3 : InetAddress */
        else if (InetAddress.class == valueClass) {
            cp = getInetAddressPattern(compl);
        }
        else {
            trace(1, "Type is not supported for filtering.");
        }

        return cp;
    }

	private CustomPattern getSimplePattern(ComplexPatternPanel compl, Class valueClass) throws FilterFormatException {
		NumberCustomPattern ncp = null;

		String operation11 = (String) compl.getOperation1().getSelectedItem();
		boolean and = compl.getAndBtn().isSelected();
		String operation2 = (String) compl.getOperation2().getSelectedItem();
		String values1 = ((SVTextField) compl.getValue1()).getText();
		String values2 = ((SVTextField) compl.getValue2()).getText();

		// A pattern is built only when operation 1 and value 1 are both non-empty. The second
		// operation and value are passed through as they are, even if null or empty, and the
		// pattern constructors handle them.
		if ((null != operation11) && (!"".equals(operation11)) && (null != values1) && (!"".equals(values1))) {
			if (Integer.class == valueClass) {
				trace(5, "Creation Integer custom filter.");
				ncp = new IntegerCustomPattern(values1, operation11, and, values2, operation2);
			}
			else if (Double.class == valueClass) {
				trace(5, "Creation Double custom filter.");
				ncp = new DoubleCustomPattern(values1, operation11, and, values2, operation2);
			}
			else if (Float.class == valueClass) {
				trace(5, "Creation Float custom filter.");
				ncp = new FloatCustomPattern(values1, operation11, and, values2, operation2);
			}
		}
		return ncp;
	}

	/**
	 * Columns of type SVDateWithoutTime use a JDateChooser, and the other date types use a
	 * DateTimeEditor. The chosen dates are rebuilt from their millisecond time as the column's own
	 * date class.
	 */
	private DateCustomPattern getDatePattern(ComplexPatternPanel compl, Class valueClass) throws FilterFormatException {
		Date dates1 = null;
		Date dates2 = null;
		if (SVDateWithoutTime.class == valueClass) {
			final Date day1 = ((JDateChooser) compl.getValue1()).getDate();
			final Date day2 = ((JDateChooser) compl.getValue2()).getDate();
			if (null != day1) {
				dates1 = new SVDateWithoutTime(day1.getTime());
				// The second date is read only when the first one is present. With a missing first
				// date, both stay null and no pattern is built.
				if (null != day2) {
					dates2 = new SVDateWithoutTime(day2.getTime());
				}
			}
		}
		else {
			final Date day1 = ((DateTimeEditor) compl.getValue1()).getValue();
			final Date day2 = ((DateTimeEditor) compl.getValue2()).getValue();
			if (SVDateTime.class == valueClass) {
				if (null != day1) {
					dates1 = new SVDateTime(day1.getTime());
					if (null != day2) {
						dates2 = new SVDateTime(day2.getTime());
					}
				}
			}
			else if (SVDateTimeWithoutSeconds.class == valueClass) {
				if (null != day1) {
					dates1 = new SVDateTimeWithoutSeconds(day1.getTime());
					if (null != day2) {
						dates2 = new SVDateTimeWithoutSeconds(day2.getTime());
					}
				}
			}
		}

		String operation11 = (String) compl.getOperation1().getSelectedItem();
		boolean and = compl.getAndBtn().isSelected();
		String operation2 = (String) compl.getOperation2().getSelectedItem();
		DateCustomPattern dcp = null;

		trace(5, "Creation Date custom filter.");

		if ((null != dates1) && null != operation11 && !("".equals(operation11))) {
			dcp = new DateCustomPattern(dates1, operation11, and, dates2, operation2);
		}
		return dcp;
	}

	/**
	 * getValue may resolve host names here. The modes and raw texts are also stored so that
	 * InetAddressPatternPanel.init can later restore what the user typed.
	 */
	private InetAddressPattern getInetAddressPattern(ComplexPatternPanel compl) {
		InetAddressPatternPanel.IPPanel val1 = (InetAddressPatternPanel.IPPanel) compl
				.getValue1();
		InetAddressPatternPanel.IPPanel val2 = (InetAddressPatternPanel.IPPanel) compl
				.getValue2();
		byte[] ip1 = val1.getValue();
		byte[] ip2 = val2.getValue();

		String operation11 = (String) compl.getOperation1().getSelectedItem();
		boolean and = compl.getAndBtn().isSelected();
		String operation2 = (String) compl.getOperation2().getSelectedItem();
		InetAddressPattern iap = null;
		// Requires bytes for operand 1 and a non-empty operation 1. ip2 may be null when the
		// second operand is empty or cannot be resolved.
		if ((null != ip1) && (null != operation11) && (!"".equals(operation11))) {
			iap = new InetAddressPattern(operation11, ip1, and, operation2, ip2);
			iap.setOperand1Mode(val1.getAddress().getCurrentIPMode());
			iap.setOperand1SourceValue(val1.getAddress().getText());
			iap.setOperand2Mode(val2.getAddress().getCurrentIPMode());
			iap.setOperand2SourceValue(val2.getAddress().getText());
		}
		return iap;
	}

    /**
     * Method to initialize panel controls starting from given filter pattern.
     * @param cp filter pattern object.
     */
    public void initCustomMode(CustomPattern cp) {
        trace(5, "Reading filter data.");
        // CASE 0: StringCustomPattern
        if (cp instanceof StringCustomPattern) {
            trace(5, "Panel Initialization for String filter.");
            ((SinglePatternPanel) panel).getCustomFilter().setText(((StringCustomPattern) cp).getPatternValue());
        }
        else if (cp instanceof InetAddressPattern) {
            ((InetAddressPatternPanel) panel).init((InetAddressPattern) cp);
        }
        else if (cp instanceof ComplexCustomPattern) {
            trace(5, "Panel Initialization for Integer Double or Date filter.");

            ComplexCustomPattern complex = (ComplexCustomPattern) cp;
            ComplexPatternPanel compl = ((ComplexPatternPanel) panel);

            compl.getOperation1().setSelectedItem(ComplexCustomPattern.getOperationNameByCode(complex.getOperation1()));
            compl.getOperation2().setSelectedItem(ComplexCustomPattern.getOperationNameByCode(complex.getOperation2()));
            boolean and = false;
            boolean or = false;
            // Same connector mapping as InetAddressPatternPanel.init: code 1 means AND, and code 2
            // means OR only when a second part is defined.
            if (1 == complex.getConnector()) {
                and = true;
            }
            else if (2 == complex.getConnector() && complex.isSecondPartDefined()) {
                or = true;
            }
            compl.getAndBtn().setSelected(and);
            compl.getOrBtn().setSelected(or);

            compl.setOperand1(complex.getOperand1());
            compl.setOperand2(complex.getOperand2());
        }
    }



    /**
     * Clears panel.
     */
    public void clearFilter() {
        // Any panel that is not a SinglePatternPanel is assumed to be a ComplexPatternPanel.
        if (panel instanceof SinglePatternPanel) {
            ((SinglePatternPanel) panel).clearFilter();
        }
        else {
            ((ComplexPatternPanel) panel).clearFilterControls();
        }
    }

    

    private void trace(int level, String msg) {
        SVTrace.print(level, CLASSNAME, msg);
    }
}
