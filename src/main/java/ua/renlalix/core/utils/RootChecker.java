/*
 * Decides once, when the class is first used, whether the device is rooted. A "su" process that
 * starts counts as root, and that process is destroyed at once.
 */
package ua.renlalix.core.utils;

/**
 * Detects whether the device is rooted by trying to run "su"
 */
public abstract class RootChecker
{
  public static final boolean isRooted;

  static
  {
    boolean rooted = false;
    Process process = null;
    try
    {
      process = Runtime.getRuntime().exec("su");
      rooted = true;
    }
    catch (Exception e)
    {
      String message = e.getMessage();
      // The usual failure when su is absent is not logged; other failures are.
      if (!ExtentionsKt.orFalse(message != null ? Boolean.valueOf(message.startsWith("Cannot run program \"su\"")) : null))
      {
        DeviceUtils.logger.e(e);
      }
    }
    catch (NoClassDefFoundError e)
    {
      DeviceUtils.logger.e(e);
    }
    catch (Error e)
    {
      DeviceUtils.logger.e(e);
    }

    if (process != null)
    {
      try
      {
        process.destroy();
      }
      catch (Exception e)
      {
        DeviceUtils.logger.e(e);
      }
      catch (NoClassDefFoundError e)
      {
        DeviceUtils.logger.e(e);
      }
    }
    isRooted = rooted;
  }
}
