package com.raltarel.serverview.util;

import java.net.URL;

public class SVStatusIcon extends SVImageIcon {
	// Usual status states
	protected final String [] statusValues = {"Critical", "Warning", "Unknown", "Ok"};

// access optimization - store my index if known
public int myIndex = -1;

public SVStatusIcon(SVIcon icon, String sCompareValue, String sToolTip) {
	super(icon, sCompareValue, sToolTip);
}

public SVStatusIcon(URL url) {
	super(url);
}

public SVStatusIcon(URL url, String sCompareValue, String sToolTip) {
	super(url, sCompareValue, sToolTip);
}

// Compare and return an order integer
@Override
public int compareTo(SVIcon otherIcon) {
	// Search for my index unless already set - ASSUME:
	// values never change once constructed
	if (myIndex == -1) {
		myIndex = 0;
		// Index into statusValues, cached in myIndex on first use; an unmatched value gets 4,
		// after "Ok".
		while ((myIndex < statusValues.length) && (statusValues[myIndex] != compareValue))
			myIndex++;
	}
	// Search for other index
	int otherIndex = 0;
	while ((otherIndex < statusValues.length) && (statusValues[otherIndex] != otherIcon.getCompareValue()))
		otherIndex++;
	// Positive when the other icon's value comes later in the list: Critical (0) against Ok (3)
	// gives 3.
	return otherIndex - myIndex;
}

}
