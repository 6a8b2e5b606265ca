/*
 * A phone-book or SIM contact with a name and a number, plus search helpers. containsKey matches a
 * key against the space-free number or the name. The two index methods map a match in the
 * space-free number back to displayed positions, with offsets that fit spaces after the third and
 * seventh digit.
 */
package com.rendator.doctor.doctormanagement.model;

import com.rendator.doctor.common.util.PhoneFormatUtil;
import com.rendator.doctor.common.util.TextValidationUtil;

public class LocalContactorModel {

    private String name;
    private String formatedPhoneNumber;

    /**
     * A numeric key is first tried against the number with spaces removed. If that fails, and for
     * any non-numeric key, the result is a substring match on the name.
     */
    public boolean containsKey(String key) {
        if (TextValidationUtil.isNumeric(key)) {
            // 找出相对应的电话号,如果格式化后的电话号包含从搜索的电话号，则为过滤后的联系人
            String noSpaceFormatedPhonenumber =
                    PhoneFormatUtil.removeSpaces(this.formatedPhoneNumber);
            if (noSpaceFormatedPhonenumber.contains(key)) {
                return true;
            }
        }

        return this.name.contains(key);
    }

    /**
     * For "123 4567 8901" and key "45", the match starts at 3 in "12345678901" and ends at 5.
     * Since 5 lies in 4..7, one is added, giving 6, the exclusive end in the displayed text. A
     * missing key gives -1 plus the key length.
     */
    public int getEndIndexOfMatchedTextFromPhoneNum(String searchingKey) {
        // 获取搜索电话号结束的位置
        String noSpaceFormatedPhonenumber =
                this.formatedPhoneNumber.replaceAll(" ", "").toLowerCase();
        int index = noSpaceFormatedPhonenumber.indexOf(searchingKey);

        index = index + searchingKey.length();

        if (index > 3 && index <= 7) {
            index = index + 1;
        } else if (index > 7) {
            index = index + 2;
        }

        return index;

    }

    public String getFormatedPhoneNumber() {
        return formatedPhoneNumber;
    }

    public String getName() {
        return name;
    }

    /**
     * This is the same mapping for the start: in the example above, 3 becomes 4, the position of
     * the 4 after the first space. A missing key stays -1.
     */
    public int getStartIndexOfMatchedTextFromFormatedPhoneNum(String searchingKey) {
        String noSpaceFormatedPhonenumber =
                this.formatedPhoneNumber.replaceAll(" ", "").toLowerCase();

        int index = noSpaceFormatedPhonenumber.indexOf(searchingKey);

        if (index > 2 && index <= 6) {
            index = index + 1;
        } else if (index > 6) {
            index = index + 2;
        }

        return index;
    }

    public void setFormatedPhoneNumber(String phoneNumber) {
        this.formatedPhoneNumber = phoneNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "LocalContactorModel [name=" + name + ", phoneNumber=" + formatedPhoneNumber + "]";
    }



}
