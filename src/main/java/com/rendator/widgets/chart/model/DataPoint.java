/*
 * Chart point holding a label, a date and a note, all set only in the constructor. Equality and
 * hash code depend on the label alone.
 */
package com.rendator.widgets.chart.model;

import java.util.Date;

public class DataPoint {

    public DataPoint(String label, Date date, String note) {
        this.label = label;
        this.date = date;
        this.note = note;
    }

    private String label;

    private Date date;

    private String note;

    public Date getDate() {
        return date;
    }

    public String getNote() {
        return note;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        DataPoint other = (DataPoint) obj;
        if (label == null) {
            if (other.label != null)
                return false;
        } else if (!label.equals(other.label))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (label == null ? 0 : label.hashCode());
        return result;
    }
}
