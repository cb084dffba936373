/*
 * Spells out a non-negative BigInteger in Vietnamese words. Every word comes from a configuration
 * property: the digits, ten, hundred, thousand, million, billion, and the connecting words le,
 * lam, mot and muoi. postInit builds the digit table and the place-name table from those
 * properties, so it must run before numberToText. numberToText splits the number into three-digit
 * groups from the lowest up, lets readBlock spell each non-zero group, and places each group's
 * text with its place name in front of the groups already read.
 */
package org.mideto.ecommerce.converter;

import com.tvd12.ezyfox.annotation.EzyProperty;
import com.tvd12.ezyfox.bean.annotation.EzyPostInit;

import java.math.BigInteger;

public class EcommerceVietnameseConverter {

    @EzyProperty("ecommerce.vietnamese.zero")
    private String zeroText;

    @EzyProperty("ecommerce.vietnamese.one")
    private String oneText;

    @EzyProperty("ecommerce.vietnamese.two")
    private String twoText;

    @EzyProperty("ecommerce.vietnamese.three")
    private String threeText;

    @EzyProperty("ecommerce.vietnamese.four")
    private String fourText;

    @EzyProperty("ecommerce.vietnamese.five")
    private String fiveText;

    @EzyProperty("ecommerce.vietnamese.six")
    private String sixText;

    @EzyProperty("ecommerce.vietnamese.seven")
    private String sevenText;

    @EzyProperty("ecommerce.vietnamese.eight")
    private String eightText;

    @EzyProperty("ecommerce.vietnamese.nine")
    private String nineText;

    @EzyProperty("ecommerce.vietnamese.ten")
    private String tenText;

    @EzyProperty("ecommerce.vietnamese.hundred")
    private String hundredText;

    @EzyProperty("ecommerce.vietnamese.thousand")
    private String thousandText;

    @EzyProperty("ecommerce.vietnamese.million")
    private String millionText;

    @EzyProperty("ecommerce.vietnamese.billion")
    private String billionText;

    @EzyProperty("ecommerce.vietnamese.le")
    private String leText;

    @EzyProperty("ecommerce.vietnamese.lam")
    private String lamText;

    @EzyProperty("ecommerce.vietnamese.mot")
    private String motText;

    @EzyProperty("ecommerce.vietnamese.muoi")
    private String muoiText;

    /**
     * Digit words indexed 0 to 9; index 0 is empty because a zero digit is never spoken on its own
     * inside a group.
     */
    private String[] units;

    /**
     * Place names per three-digit group, from index 0 for plain units up to index 6; higher places
     * combine words, e.g. index 4 is thousandText followed by billionText.
     */
    private String[] places;

    @EzyPostInit
    public void postInit() {
        units = new String[] {
            "", oneText, twoText, threeText, fourText,
            fiveText, sixText, sevenText, eightText, nineText
        };

        places = new String[] {
            "", thousandText, millionText, billionText,
            thousandText + " " + billionText,
            millionText + " " + billionText,
            billionText + " " + billionText
        };
    }

    /**
     * The place index grows by one per group, so a number at or above 10^21 runs past the
     * seven-entry places array and throws ArrayIndexOutOfBoundsException; a negative number skips
     * the loop and returns an empty string.
     */
    public String numberToText(BigInteger number) {
        if (number.equals(BigInteger.ZERO)) {
            return zeroText;
        }

        StringBuilder result = new StringBuilder();
        int place = 0;

        while (number.compareTo(BigInteger.ZERO) > 0) {
            int block = number.mod(BigInteger.valueOf(1000)).intValue();

            if (block != 0) {
                // leading is true only for the most significant group, where number is below 1000,
                // and it lets readBlock drop the spoken zero hundred and le. Example 1005000:
                // group 000 is skipped; group 5 is not leading and reads zeroText hundredText
                // leText fiveText, followed by thousandText; group 1 is leading and reads oneText,
                // followed by millionText, and is inserted at the front.
                String blockText = readBlock(block, number.compareTo(BigInteger.valueOf(1000)) < 0);
                result.insert(0, blockText + " " + places[place] + " ");
            }

            number = number.divide(BigInteger.valueOf(1000));
            place++;
        }

        // Empty place names and empty le slots leave doubled or trailing spaces, which trim and
        // the whitespace collapse remove.
        return result.toString()
            .trim()
            .replaceAll("\\s+", " ");
    }

    /**
     * Spells one group from 0 to 999. When hundreds is zero and the group is not leading, a
     * non-zero group starts with zeroText hundredText, so that inner groups such as 005 keep their
     * hundreds place.
     */
    private String readBlock(int number, boolean leading) {
        int hundreds = number / 100;
        int tensUnits = number % 100;
        int tens = tensUnits / 10;
        int unitsDigit = tensUnits % 10;

        StringBuilder sb = new StringBuilder();

        if (hundreds > 0) {
            sb.append(units[hundreds]).append(" ").append(hundredText);
        } else if (tensUnits > 0 && !leading) {
            sb.append(zeroText).append(" ").append(hundredText);
        }

        // For tens digits 2 to 9, a unit of 1 uses motText and a unit of 5 uses lamText instead of
        // the plain digit words; e.g. 21 reads units[2] muoiText motText.
        if (tens > 1) {
            sb.append(" ").append(units[tens]).append(" ").append(muoiText);
            if (unitsDigit == 1) {
                sb.append(" ").append(motText);
            } else if (unitsDigit == 5) {
                sb.append(" ").append(lamText);
            } else if (unitsDigit != 0) {
                sb.append(" ").append(units[unitsDigit]);
            }
        } else if (tens == 1) {
            sb.append(" ").append(tenText);
            if (unitsDigit == 5) {
                sb.append(" ").append(lamText);
            } else if (unitsDigit != 0) {
                sb.append(" ").append(units[unitsDigit]);
            }
        } else {
            // With no tens digit, leText joins a unit to a hundreds word or to the spoken zero
            // hundred; a bare unit in the leading group, as in 7, reads just sevenText.
            if (unitsDigit != 0) {
                sb.append(" ").append(hundreds > 0 || !leading ? leText : "").append(" ").append(units[unitsDigit]);
            }
        }

        return sb.toString().trim();
    }

    /**
     * The setters allow building the converter without property injection. Changing a word after
     * postInit does not refresh units or places, which only postInit rebuilds or setUnits and
     * setPlaces replace.
     */
    public void setZeroText(String zeroText) {
        this.zeroText = zeroText;
    }

    public void setOneText(String oneText) {
        this.oneText = oneText;
    }

    public void setTwoText(String twoText) {
        this.twoText = twoText;
    }

    public void setThreeText(String threeText) {
        this.threeText = threeText;
    }

    public void setFourText(String fourText) {
        this.fourText = fourText;
    }

    public void setFiveText(String fiveText) {
        this.fiveText = fiveText;
    }

    public void setSixText(String sixText) {
        this.sixText = sixText;
    }

    public void setSevenText(String sevenText) {
        this.sevenText = sevenText;
    }

    public void setEightText(String eightText) {
        this.eightText = eightText;
    }

    public void setNineText(String nineText) {
        this.nineText = nineText;
    }

    public void setTenText(String tenText) {
        this.tenText = tenText;
    }

    public void setHundredText(String hundredText) {
        this.hundredText = hundredText;
    }

    public void setThousandText(String thousandText) {
        this.thousandText = thousandText;
    }

    public void setMillionText(String millionText) {
        this.millionText = millionText;
    }

    public void setBillionText(String billionText) {
        this.billionText = billionText;
    }

    public void setLeText(String leText) {
        this.leText = leText;
    }

    public void setLamText(String lamText) {
        this.lamText = lamText;
    }

    public void setMotText(String motText) {
        this.motText = motText;
    }

    public void setMuoiText(String muoiText) {
        this.muoiText = muoiText;
    }

    public void setUnits(String[] units) {
        this.units = units;
    }

    public void setPlaces(String[] places) {
        this.places = places;
    }
}
