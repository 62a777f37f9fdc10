package com.raltarel.serverview.beans.svtimespinner;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The time spinner with its check box holds a valid time while the box is ticked and an invalid
 * (empty) one, shown as 00:00, while it is not; an empty calendar unticks it.
 */
public class SVTimeSpinnerTest
{
	private static String time(SVTimeSpinner spinner) {
		return (spinner.isValidTime() ? "valid " : "invalid ") + spinner.getStringValue();
	}

	@Test
	public void validOnlyWhileTicked() throws Exception {
		final String[] result = new String[4];
		SwingUtilities.invokeAndWait(() -> {
			SVTimeSpinner spinner = new SVTimeSpinner();
			// Only the hour and minute are set, and the spinner shows only those.
			Calendar time = Calendar.getInstance();
			time.set(Calendar.HOUR_OF_DAY, 18);
			time.set(Calendar.MINUTE, 30);
			spinner.setValue(time);
			result[0] = time(spinner);
			// Unticking makes the time invalid and shows 00:00 but keeps the value: ticking again
			// gives back 18:30.
			spinner.setSelected(false);
			result[1] = time(spinner);
			spinner.setSelected(true);
			result[2] = time(spinner);
			Calendar empty = Calendar.getInstance();
			// clear() empties every field, and setting such a calendar also unticks the box.
			empty.clear();
			spinner.setValue(empty);
			result[3] = time(spinner) + " " + spinner.getSelected();
		});
		assertEquals(Arrays.asList("valid 18:30", "invalid 00:00", "valid 18:30", "invalid 00:00 false"), Arrays.asList(result));
	}
}
