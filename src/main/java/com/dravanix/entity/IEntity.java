/*
 * Marker that makes every implementing entity Serializable without adding any methods.
 */
package com.dravanix.entity;

import java.io.Serializable;

public abstract interface IEntity extends Serializable {
}
