/*
 * Holds one app entry: the package name, last-open date and open-time text as stored by DBHelper,
 * plus an app name and icon. Only the five-argument constructor or the setters fill the name and
 * icon; DBHelper's GetAllPackage sets just the three stored fields.
 */
package app.club.appic.messenger;

import android.graphics.drawable.Drawable;

public class EntityInstallInfo
{
  private String dateOpen,timeOpen,packageName,appName;
  private Drawable image;

  public EntityInstallInfo()
  {

  }
  /**
   * Arguments come as date, time, package, which is not the table's column order, so callers must
   * pass them in this order, as UpdateDb does.
   */
  public EntityInstallInfo( String dateOpen, String timeOpen, String packageName)
  {
    this.dateOpen=dateOpen;
    this.timeOpen=timeOpen;
    this.packageName=packageName;
  }

  public EntityInstallInfo( String dateOpen, String timeOpen, String packageName,Drawable image,String appName)
  {
    this.dateOpen=dateOpen;
    this.timeOpen=timeOpen;
    this.packageName=packageName;
    this.image=image;
    this.appName=appName;
  }

  public String getAppName()
  {
    return appName;
  }

  public String getDateOpen()
  {
    return dateOpen;
  }

  public Drawable getImage()
  {
    return image;
  }

  public String getPackageName()
  {
    return packageName;
  }

  public String getTimeOpen()
  {
    return timeOpen;
  }

  public void setAppName(String appName)
  {
    this.appName = appName;
  }

  public void setDateOpen(String dateOpen)
  {
    this.dateOpen = dateOpen;
  }

  public void setImage(Drawable image)
  {
    this.image = image;
  }

  public void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }

  public void setTimeOpen(String timeOpen)
  {
    this.timeOpen = timeOpen;
  }
}
