/*
 * Wraps a name and orders names so that those starting with a letter, as LetterUtil decides, come
 * before all others. Within each group, plain String.compareTo decides.
 */
package com.rendator.doctor.common.model;

import com.rendator.doctor.common.util.LetterUtil;

public class NameObjForSort {
    private String name;

    public NameObjForSort(String name) {
        this.name = name;
    }

    /**
     * Returns -1 when the other object or its name is null. Returns 1 when only this name is null,
     * because result keeps its initial 1. Example: "Anna" vs "3rd" gives -1, "3rd" vs "Anna" gives
     * 1, and "Anna" vs "Bob" gives the negative String.compareTo result.
     */
    public int compareTo(NameObjForSort anotherName) {
        int result = 1;

        if ((anotherName == null) || (anotherName.getName() == null)) {
            result = -1;
        } else if (this.name != null) {
            if ((LetterUtil.startsWithLetter(this.name)) && (LetterUtil.startsWithLetter(anotherName.getName()))) {
                result = this.name.compareTo(anotherName.getName());
            } else if ((!LetterUtil.startsWithLetter(this.name)) && (!LetterUtil.startsWithLetter(anotherName.getName()))) {
                result = this.name.compareTo(anotherName.getName());
            } else if (LetterUtil.startsWithLetter(this.name)) {
                result = -1;
            } else if (LetterUtil.startsWithLetter(anotherName.getName())) {
                result = 1;
            } else {
                result = 0;
            }
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
