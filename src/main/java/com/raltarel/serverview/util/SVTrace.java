package com.raltarel.serverview.util;

import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A generic Trace-class.<br>
 */
public class SVTrace {

	private static SVTrace instance = new SVTrace();
	
	/** Default trace level (SEVERE). */
	public static final int DEFAULTLEVEL = 1;
	/** Do not trace anything. */
	public static final int NO_TRACING   = 0;
	/** Something severe will happen/ has happened. */
	public static final int SEVERE       = 1;
	/** Information which the user doesnt really need to know. */
	public static final int INFO         = 2;
	/** Fine trace. < INFO */
	public static final int FINE         = 3;
	/** Trace active method calls inclusive parameter and return values, 
	 * but < DATA.
	 */
	public static final int CALLTRACE    = 4;
	/** Trace active method calls inclusive parameter and return values. 
	 */
	public static final int FINER        = 5;
	/** Trace everything, especially data. */
	public static final int DATA         = 6;
	
	/**
	 * Same value as DATA, so GUI events print only at the most verbose level and show the level
	 * text "DATA".
	 */
	public static final int GUI_EVENT    = 6;
	
	
	// Only severe messages are printed by default
	private static int m_traceLevel=DEFAULTLEVEL;

	/**
	 * Shared by all threads. getTraceLine refreshes each of these just before reading it.
	 */
	private static String m_descriptionString = "";	
	private static String m_traceDate = "";
	private static String m_traceTime = "";
	private static String m_levelText = "";
	private static String m_threadString = "";
	
	private static boolean m_showDate = false;
	private static boolean m_showTime = false;
	private static boolean m_showLevel = false;
	private static boolean m_showThread = false;	

	
	
	
	
	/**
	 * Returns the single instance of SVTrace
	 * @return
	 */
	public static SVTrace getInstance(){
		return instance;
	}
	
	
	/**
	 * Private Constructor
	 */
	private SVTrace(){
		
	}
	
	/**
	 * Sets the level and every prefix flag in one call. A later setter changes only its own field.
	 */
	public static void init(int level,String name,boolean showDate,boolean showTime,boolean showThread,boolean showLevel){
		m_traceLevel = level;
		setDescriptionString(name);
		setShowDate(showDate);
		setShowTime(showTime);
		setShowThread(showThread);
		setShowLevel(showLevel);
	}
	

	
	
	
	/**
	 * @return Returns the traceLevel.
	 */
	public static int getTraceLevel() {
		return m_traceLevel;
	}
	/**
	 * @param traceLevel The traceLevel to set.
	 */
	public static void setTraceLevel(int traceLevel) {
		SVTrace.m_traceLevel = traceLevel;
	}
	/**
	 * @return Returns the descriptionString.
	 */
	public static String getDescriptionString() {
		return m_descriptionString;
	}
	/**
	 * @param descriptionString The descriptionString to set.
	 */
	public static void setDescriptionString(String descriptionString) {
		SVTrace.m_descriptionString = descriptionString;
	}

	
	/**
	 * @return Returns the showDate.
	 */
	public static boolean isShowDate() {
		return SVTrace.m_showDate;
	}
	/**
	 * @param showDate The showDate to set.
	 */
	public static void setShowDate(boolean showDate) {
		SVTrace.m_showDate = showDate;
	}
	/**
	 * @return Returns the showTime.
	 */
	public static boolean isShowTime() {
		return m_showTime;
	}
	/**
	 * @param showTime The showTime to set.
	 */
	public static void setShowTime(boolean showTime) {
		SVTrace.m_showTime = showTime;
	}
	/**
	 * @return Returns the showLevel.
	 */
	public static boolean isShowLevel() {
		return m_showLevel;
	}
	/**
	 * @param showLevel The showLevel to set.
	 */
	public static void setShowLevel(boolean showLevel) {
		SVTrace.m_showLevel = showLevel;
	}
	
	/**
	 * @return Returns the showThread.
	 */
	public static boolean isShowThread() {
		return SVTrace.m_showThread;
	}
	/**
	 * @param showThread The showThread to set.
	 */
	public static void setShowThread(boolean showThread) {
		SVTrace.m_showThread = showThread;
	}
	
	
	
	
	
	
	/**
	 * @return Returns the traceDate.
	 */
	public static String getTraceDate() {
		return m_traceDate;
	}
	
	/**
	 * Sets the property traceDate to the actual
	 * server date in the format "yyyy-MM-dd".
	 */
	private static void setTraceDate(){
		m_traceDate = getActualDate();
	}
	
	
	
	/**
	 * @return Returns the traceTime.
	 */
	public static String getTraceTime() {
		return m_traceTime;
	}
	
	/**
	 * Sets the property traceTime to the actual
	 * server Date in the format "HH:mm:ss.SSS".
	 */
	private static void setTraceTime(){
		m_traceTime = getActualTime();
	}	
	
	private static void setActualThread(){
		m_threadString = Thread.currentThread().getName();
	}
	
	public static String getActualThread(){
		return m_threadString;
	}	
	

	/**
	 * Prints a line for tracing.<br>
	 * If the specified printing level is the same or lower
	 * than the set printing level the line will be printed.
	 * @param printLevel Specifies with which level the line
	 * 			should be printed.
	 * @param className When the trace output runs on GUI to the user the className
	 * 			param is nessesary. The className will be visible in the browser trace output.
	 * @param line A single line with information which should be traced.
	 */
	public static void print(int printLevel,String className, String line){
		// A higher number means more output. A message prints when the configured level is at
		// least its own. At INFO (2), SEVERE (1) and INFO print but FINE (3) does not. NO_TRACING
		// (0) still lets level-0 messages through.
		if(m_traceLevel>=printLevel){
			try
			{
				// Each embedded line gets its own full prefix. String.split drops trailing empty
				// pieces, so "a\nb" gives two lines but "a\n" gives only "a".
				String[] traceText = line.split("\n");
				for(int i=0;i<traceText.length;i++){
					printLine(printLevel, className, traceText[i]);
				}
				// Restores one empty line for a trailing newline, so "a\n" prints two lines.
				// "a\n\n" still prints only two.
				if(line.endsWith("\n"))
					printLine(printLevel, className, "");
			}
			catch (java.lang.NullPointerException npe)
			{
				// A null line makes split throw, and a placeholder text is printed instead.
				printLine(printLevel, className, "trace text = null");
			}
		}
	}
	
	/**
	 * Prints a line for tracing.<br>
	 * If the specified printing level is the same or lower
	 * than the set printing level the line will be printed.
	 * @param printLevel Specifies with which level the line
	 * 			should be printed.
	 * @param line A single line with information which should be traced.
	 */
	public static void print(int printLevel, String line){
		// An empty class name makes getTraceLine fall back to the description string.
		print(printLevel, "", line);
	}
	
	/**
	 * Prints a line which should not be ignored according to the trace level.
	 * @param line A single line with information which should be traced.
	 */
	public static void print(String line){
		print(SVTrace.DEFAULTLEVEL, "", line);
	}
	
	
	/**
	 * Prints a message to stderr regardless of the trace level.
	 * @param message
	 */
	public static void printError(String message) {
		// Ignores the trace level and writes to stderr. If the level is shown, it reads
		// "NO_TRACING".
		System.err.println(getTraceLine(NO_TRACING, "", message));
	}	
	
	/**
	 * Prints the actual date.
	 */
	public static void printDate(){
		System.out.println(getActualDate());
	}
	
	/**
	 * Prints a header with all important informations.<br>
	 */
    public static void printHeader() 
    {
   		System.out.println("----------------------------------");
        System.out.println("date:         " + getActualDate());
        System.out.println("os name:      " + System.getProperty("os.name"));
        System.out.println("java version: " + System.getProperty("java.version"));
        System.out.println("java vendor:  " + System.getProperty("java.vendor"));
   		System.out.println("----------------------------------");
    }
    
	/**
	 * getSigners returns null for a class that is not signed, which selects the last branch.
	 */
	public static void printCertificate(int printLevel, Class clazz) 
	{
		Object[] clazz_sigs = clazz.getSigners();
		if (clazz_sigs != null)
		{
			SVTrace.print (printLevel, "Class \"" + clazz.getName() + "\" is signed with following certificate(s):");
			for (Object cert : clazz_sigs)
			{
				if (cert instanceof Certificate)
				{
					SVTrace.print(printLevel, "%s", ((Certificate)cert).toString ());
				}
				else
					SVTrace.print(printLevel, "Unknown certificate");
			}
		}
		else
			SVTrace.print (printLevel, "Class \"" + clazz.getName() + "\" is not signed!");
	}    
    
	/**
	 * Prints a highlighted message to the stdout.<br>
	 * If the specified printing level is the same or lower
	 * than the set printing level the line will be printed.
	 * @param printLevel Specifies with which level the line
	 * 			should be printed.
	 * @param message A single line with information which should be traced.
	 */
	public static void printHighlighted(int printLevel, String message)
	{
    	// The leading "\n" splits into an empty line before the banner. The trailing "\n" on the
    	// closing banner adds an empty line after it.
    	print(printLevel,"\n" +
    			"##########################################################################################");
    	print(printLevel, message);
    	print(printLevel,"##########################################################################################\n");
	}
	
	

	/**
	 * Sets the property levelText to an
	 * appropriate string according to the
	 * given level.
	 * @param printLevel The trace level
	 */
	private static void setLevelText(int printLevel){
		String levelText = "";
				
		// Levels without a case, such as 7 or -1, show as "undefined".
		switch(printLevel){
			case NO_TRACING:
				levelText  = "NO_TRACING";
				break;
				
			case SEVERE:
				levelText  = "SEVERE";
				break;
				
			case INFO:
				levelText  = "INFO";
				break;
					
			case FINE:
				levelText  = "FINE";
				break;		
				
			case CALLTRACE:
				levelText  = "CALLTRACE";
				break;
					
			case FINER:
				levelText  = "FINER";
				break;				
			
			case DATA:
				levelText  = "DATA";
				break;			
					
			default:
				levelText  = "undefined";
		}
			m_levelText = levelText;
	}
	
	
	
	
	/**
	 * @return Returns the levelText.
	 */
	private static String getLevelText() {
		return m_levelText;
	}
	
	
	
	
	
	
	
	/**
	 * Returns the actual server time in the format HH:mm:ss.SSS.
	 * @return The actual time in the format HH:mm:ss.SSS.
	 */
	private static String getActualTime(){
		// A new SimpleDateFormat per call, because that class must not be shared between threads
		// without locking.
		return (new SimpleDateFormat ("HH:mm:ss.SSS").format (new Date()));
	}	
	
	
	/**
	 * Returns the actual server date in the format 
	 * "yyyy-MM-dd".
	 * @return The actual date.
	 */
	private static String getActualDate(){
		return (new SimpleDateFormat ("yyyy-MM-dd").format (new Date()));
 	}	
	
	
	
	/**
	 * Assembles a full traceline.
	 * The parameter classname is replaced by descriptionString if it is empty.
	 * @param printLevel
	 * 			A reference to a level where the trace should
	 * 			be fit in. The trace will be printed if the 
	 * 			set trace level is >= the trace-level param. 
	 * @param className
	 * 			When the trace output runs on GUI to the user the className
	 * 			param is nessesary. The className will be visible in the browser trace output.
	 * @param line
	 * 			The given line.
	 * @return A full concatenated line.
	 */
	private static String getTraceLine(int printLevel, String className, String line){
		
		StringBuffer traceLine = new StringBuffer();
					
		// If the description string is also empty, the class prefix is left out entirely.
		if (className == null  ||  className.length() == 0)
		{
			className = getDescriptionString();
		}
		
		// Prefix order is date, time, thread, level, then class name. With time and level on, a
		// line reads "HH:mm:ss.SSS INFO - name: text".
		if (isShowDate()){
			setTraceDate();
			traceLine.append(getTraceDate() + " ");		
		}
		
		if (isShowTime()){
			setTraceTime();
			traceLine.append(getTraceTime() + " ");
		}
		
		if (isShowThread()){
			setActualThread();
			traceLine.append(getActualThread() + ": ");
		}		

		if (isShowLevel()){
			setLevelText(printLevel);
			traceLine.append(getLevelText() + " - ");
		}
				
      	if (className.length() > 0)
       	{
    		traceLine.append(className + ": ");
      	}				
      	
		traceLine.append(line);
		
		return traceLine.toString();
	}	
	

	
	/**
	 * Prints only a line without further linebreaks.<br>
	 * @param printLevel A reference to a level where the trace should
	 * 			be fit in. The trace will be printed if the 
	 * 			set trace level is >= the trace-level param. 
	 * @param className
	 * 			When the trace output runs on GUI to the user the className
	 * 			param is nessesary. The className will be visible in the browser trace output.
	 * @param line A single line with information which should be traced
	 */
	private static void printLine(int printLevel,String className, String line){
		// Level-filtered output goes to stdout; only printError uses stderr.
		System.out.println(getTraceLine(printLevel, className, line));
	}
}
