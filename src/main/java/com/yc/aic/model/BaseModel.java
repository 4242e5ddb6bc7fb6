/*
 * Empty Serializable base so subclasses become serializable without declaring the interface.
 */
package com.yc.aic.model;

import java.io.Serializable;

public class BaseModel implements Serializable{
}
