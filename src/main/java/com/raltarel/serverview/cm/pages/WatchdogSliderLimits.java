package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVLabel;

import java.util.Hashtable;

import javax.swing.JComponent;

import serverview.misc.devag.util.MachineDatabase;

/**
 * Class <CODE>WatchdogSliderLimits</CODE> sets the range of a watchdog time slider,
 * from the machine database or from defaults.
 */
public class WatchdogSliderLimits
{
	private WatchdogSliderLimits()
	{
	}

	/**
	 * Sets the slider range from the valid values of a feature property: the smallest
	 * and the largest one, in the slider's unit. An unsupported feature disables the slider.
	 *
	 * @param slider		the slider
	 * @param featureProp	the feature property of the slider value
	 * @param unit			the unit shown with the limits (e.g. "min")
	 * @return false if the property gives no range (the caller applies the defaults)
	 */
	public static boolean applyLimits(SVSlider slider, MachineDatabase.FeatureProperty featureProp, String unit)
	{
		if (!featureProp.isSupported())
		{
			slider.setEnabled(false);
			return true;
		}
		if (featureProp.isEmpty())
			return false;

		int[] validValues = featureProp.getValidValues();
		int min = validValues[0];
		int max = validValues[0];
		for (int value : validValues)
		{
			min = Math.min(min, value);
			max = Math.max(max, value);
		}
		applyDefaultLimits(slider, min, max, unit);
		return true;
	}

	/**
	 * Sets the slider range and labels its ends with the limits and the unit.
	 *
	 * @param slider	the slider
	 * @param min		smallest value
	 * @param max		largest value
	 * @param unit		the unit shown with the limits (e.g. "min")
	 */
	public static void applyDefaultLimits(SVSlider slider, int min, int max, String unit)
	{
		slider.setMinimum(min);
		slider.setMaximum(max);

		Hashtable<Integer, JComponent> labels = new Hashtable<Integer, JComponent>();
		labels.put(min, new SVLabel(min + " " + unit));
		labels.put(max, new SVLabel(max + " " + unit));
		slider.setLabelTable(labels);
	}
}
