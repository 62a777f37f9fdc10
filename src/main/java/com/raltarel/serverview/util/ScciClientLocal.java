/*
 * Loads a native JNI library once per class load and wraps its three native calls in an attach,
 * request and detach cycle. The library file name is built from the JVM data model and the
 * operating system, and the file is loaded from the working directory. Static fields hold the
 * library name, whether loading worked and the failure text, which all instances share. Each
 * instance keeps its own native handle and attached flag. Request returns null and Detach does
 * nothing unless Attach first got a nonzero handle, and native link errors are traced instead of
 * thrown.
 */
package com.raltarel.serverview.util;

// The "ScciClientLocal" class provides the implementation for the access to switches via local SCCI.
//
// The class uses a JNI library file, depending on the current operating system and/or 32-bit or 64-bit Java data model:
// - ScciClientJNI32.dll (32-bit on Windows)
// - ScciClientJNI64.dll (64-bit on Windows)
// - libScciClientJNI32.so (32-bit on Linux)
// - libScciClientJNI64.so (64-bit on Linux)

public class ScciClientLocal
{
   public  static final String LibNameBase = "ScciClientJNI";

   /**
    * Lowercased so that isWindows and isLinux match regardless of case.
    */
   private static final String OS          = System.getProperty("os.name").toLowerCase();
   /**
    * Only "32" and "64" are accepted, and the value becomes the suffix of the library name.
    */
   private static final String MODEL       = System.getProperty("sun.arch.data.model");
   private static final String SLASH       = System.getProperty("file.separator");

   /**
    * Stays empty when the data model or operating system is unsupported, and the static block
    * loads nothing in that case.
    */
   private static final StringBuilder m_LibName = new StringBuilder();
   private static       boolean       m_IsLibraryLoaded = false;
   /**
    * An empty string means no error was recorded; each failing step overwrites it with its own
    * message.
    */
   private static       String        m_LibraryLoadErrorMessage = "";
   
   /**
    * Zero means there is no native client, which is also how Attach reads a zero returned by
    * JniAttach.
    */
   private              long         m_SwitchClientHandle = 0L;
   private              boolean      m_IsAttached = false;
   

   /**
    * Runs once when the class is initialized. For example, 64-bit Java on Linux yields
    * "libScciClientJNI64.so", loaded from the working directory.
    */
   static
   {
      String libAppendix = "";
      
      SVTrace.print(2, "ScciClientLocal: Java data model:  \"" + MODEL + "\"");
      SVTrace.print(2, "ScciClientLocal: Operating system: \"" + OS + "\"");
      
      if (!MODEL.equals("32") && !MODEL.equals("64"))
      {
         SVTrace.print(1, "## ERROR in ScciClientLocal! Unsupported Java data model \"" + MODEL + "\"!");
         m_LibraryLoadErrorMessage = "Unknown Java data model (" + MODEL + ")";
      }
      else
      {
         libAppendix = MODEL;
      }
      
      // libAppendix is empty only for an unsupported data model, so the operating system check is
      // skipped and the data model error message is kept.
      if (!libAppendix.isEmpty())
      {
         // Windows is tested first, so a name that matched both checks would get the .dll name.
         if (isWindows())
         {
            m_LibName.append(LibNameBase).append(libAppendix).append(".dll");
            SVTrace.print(2, "ScciClientLocal: Windows OS with " + libAppendix + "-bit Java detected - load JNI library \"" + m_LibName + "\"");
         }
         else
         if (isLinux())
         {
            m_LibName.append("lib").append(LibNameBase).append(libAppendix).append(".so");
            SVTrace.print(2, "ScciClientLocal: Linux OS with " + libAppendix + "-bit Java detected - load JNI library \"" + m_LibName + "\"");
         }
         else
         {
            SVTrace.print(1, "## ERROR in ScciClientLocal! Unsupported operating system \"" + OS + "\"");
            m_LibraryLoadErrorMessage = "Unsupported operating system (" + OS + ")";
         }
      }
        
      if (m_LibName.length() > 0)
      {
         try
         {
            // System.load needs an absolute path, so the file is resolved against the process
            // working directory rather than java.library.path.
            String userDir = System.getProperty("user.dir");
            String libPath = userDir + SLASH + m_LibName.toString();

            SVTrace.print(3,"ScciClientLocal: Loading JNI library \"" + libPath + "\"...");
            System.load(libPath);
            m_IsLibraryLoaded = true;
            SVTrace.print(3,"ScciClientLocal:   JNI library \"" + libPath + "\" successfully loaded");
         }
         catch(UnsatisfiedLinkError e)
         {
            SVTrace.print(1, "## ERROR in ScciClientLocal! Failed to load library from current directory: " + e.getMessage());
            // The linker's message becomes the text that getJniLibraryLoadErrorMessage returns.
            m_LibraryLoadErrorMessage = e.getMessage();
            SVTrace.print(1, "Current directory: " + System.getProperty("user.dir"));
         }
      }
   }
   
   // Declaration of the functions implemented in the JNI library.
   
   private native long   JniAttach (String application);
   private native void   JniDetach (long   switchClientHandle);
   private native String JniRequest(long   switchClientHandle, String jsonRequest);


   // Functions for calling locale JNI library functions, providing SCCI access via local host
   
   public boolean isJniLibraryLoaded()
   {
      return m_IsLibraryLoaded;
   }
   
   public String getJniLibraryLoadErrorMessage()
   {
      return m_LibraryLoadErrorMessage;
   }
   
   public String getJniLibraryName()
   {
      return m_LibName.toString();
   }
   
   public boolean Attach(String applicationName)
   {
      // Reset first so that a failed or skipped attach returns false even after an earlier
      // success.
      m_IsAttached = false;
      
      if (isJniLibraryLoaded())
      {
         try
         {
            SVTrace.print(4, "ScciClientLocal: Attach to SCCI by application \"" + applicationName + "\"...");
            m_SwitchClientHandle = JniAttach(applicationName);
            
            if (m_SwitchClientHandle != 0L)
            {
               m_IsAttached = true;
               SVTrace.print(4, "ScciClientLocal: -> successfully attached to SCCI");
            }
            else
            {
               m_IsAttached = false;
               SVTrace.print(1, "## ERROR in ScciClientLocal: Failed to attach to SCCI!");
            }
         }
         catch(UnsatisfiedLinkError e)
         {
            // This is reached when the library loaded but lacks the native symbol, and
            // m_IsAttached then stays false.
            SVTrace.print(1, "## ERROR in ScciClientLocal! Could not call JNI function \"JniAttach\" (function \"" + e.getMessage() + "\" not found in JNI library)");
         }
      }
      else
      {
         SVTrace.print(1, "## ERROR in ScciClientLocal: Failed to attach to SCCI because JNI library was not loaded!");
      }
      
      return m_IsAttached;
   }
   
   public boolean Detach()
   {
      boolean success = false;
      
      try
      {
         if (m_IsAttached)
         {
            SVTrace.print(4, "ScciClientLocal: Detach from SCCI");
            JniDetach(m_SwitchClientHandle);
            // Clearing the handle and the flag makes a second Detach only trace and return false.
            m_SwitchClientHandle = 0L;
            m_IsAttached = false;
            SVTrace.print(4, "ScciClientLocal: Successfully detached from SCCI");
            success = true;
         }
         else
         {
            SVTrace.print(5, "ScciClientLocal: Not attached -> no need to detach from SCCI");         
         }
      }
      catch(UnsatisfiedLinkError e)
      {
         SVTrace.print(1, "## ERROR in ScciClientLocal! Could not call JNI function \"JniDetach\" (function \"" + e.getMessage() + "\" not found in JNI library)");
      }
      
      return success;
   }
   
   public String Request(String jsonRequest)
   {
      // Stays null when not attached or when the native function cannot be linked; otherwise the
      // native reply is returned as it is.
      String replyString = null;
      
      try
      {
         if (m_IsAttached)
         {
            SVTrace.print(4, "ScciClientLocal: SCCI JSON request: \"" + jsonRequest + "\"");
            replyString = JniRequest(m_SwitchClientHandle, jsonRequest);
            SVTrace.print(4, "ScciClientLocal: SCCI JSON reply:   \"" + replyString + "\"");
         }
      }
      catch(UnsatisfiedLinkError e)
      {
         SVTrace.print(1, "## ERROR in ScciClientLocal! Could not call JNI function \"JniRequest\" (function \"" + e.getMessage() + "\" not found in JNI library)");
      }
      
      return replyString;
   }
   
   
   // Operating system detection helpers
   
   private static boolean isWindows()
   {
      // Substring test on the lowercased name; for example, "windows 10" contains "win".
      return (OS.contains("win"));
   }
   
   private static boolean isLinux()
   {
      // Matches "linux" through its "nux" substring.
      return (OS.contains("nux"));
   }
}
