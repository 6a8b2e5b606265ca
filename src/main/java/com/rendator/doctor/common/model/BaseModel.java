/*
 * Base class that lets subclasses announce changes to named properties through java.beans
 * PropertyChangeSupport, with the model itself as the event source.
 */
package com.rendator.doctor.common.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class BaseModel {
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(
            this);

    /**
     * The listener only hears events fired under this exact property name.
     */
    public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(name, listener);
    }

    public void firePropertyChange(String propertyName,
                                   Object oldValue, Object newValue) {
        // PropertyChangeSupport sends no event when oldValue and newValue are equal and non-null,
        // so repeating a value notifies no one.
        propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }
}
