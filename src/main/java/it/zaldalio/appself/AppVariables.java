/*
 * Holds state shared across activities for the whole process. The application stores itself as a
 * static context and hands it to DB_Appself before any activity runs. It also keeps plain getter
 * and setter values, such as the link and sublink numbers that AppSettingSublink reads in
 * onCreate.
 */
package it.zaldalio.appself;

import android.app.Application;
import android.content.Context;

import it.zaldalio.appself.db.DB_Appself;

public class AppVariables extends Application {
    /**
     * Starts as "N"; the other fields stay at null, 0 or false until a setter runs.
     */
    private String landOr = "N";
    private String InternalLink;
    private int LinkNumber;
    private int SubLinkNumber;
    private boolean pendingChanges;
    private float ScreenRatio;
    private static Context mContext;
 
    @Override
    public void onCreate() {
        super.onCreate();
        // The static copy lets code without a Context, such as DB_Appself, reach the application;
        // it is null until this line runs.
        mContext = this;
        DB_Appself.sContext = mContext;
    }
 
    public static Context getContext() {
        return mContext;
    }
    
    public String getlandOr(){
        return landOr;
    }
    
    public void setlandOr(String slandOr){
        this.landOr = slandOr;
    }
    
    public String getInternalLink(){
        return InternalLink;
    }
    
    public void setInternalLink(String sInternalLink){
        this.InternalLink = sInternalLink;
    }
    
    public int getLinkNumber(){
        return LinkNumber;
    }
    
    public void setLinkNumber(int sLinkNumber){
        this.LinkNumber = sLinkNumber;
    }
    
    public int getSubLinkNumber(){
        return SubLinkNumber;
    }
    
    public void setSubLinkNumber(int sSubLinkNumber){
        this.SubLinkNumber = sSubLinkNumber;
    }
    
    public boolean getPendingChanges(){
    	return pendingChanges;
    }
    
    public void setPendingChanges(boolean changed){
    	this.pendingChanges = changed;
    }
    
    public float getScreenRatio(){
    	return ScreenRatio;
    }
    
    public void setScreenRatio(float sRatio){
    	this.ScreenRatio = sRatio;
    }
    
}
