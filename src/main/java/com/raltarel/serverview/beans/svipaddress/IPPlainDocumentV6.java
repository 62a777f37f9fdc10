/*
 * Supplies the IPv6 layout to IPPlainDocument: eight parts of four cells split by ':', a 39-cell
 * document, and values 0 to 0xFFFF parsed as hexadecimal.
 */
package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.SVIPUtils;

public class IPPlainDocumentV6 extends IPPlainDocument
{

   public static final int MIN_VAL_V6 = 0;

   public static final int MAX_VAL_V6 = 0xFFFF;

   public IPPlainDocumentV6(IPAddressTextField parentCompponent)
   {
      super(parentCompponent);
   }

   public String createBlankPattern()
   {
      String result = "    :" + "    :" + "    :" + "    :" + "    :" + "    :" + "    :" + "    ";
      return result;
   }

   public int getCurrentPartLengthInDocumnet(int partIndex)
   {
      return 4;
   }

   public boolean isValidCharacter(char ix6)
   {
      // Hex digits of either case, or ':', pass the pattern check.
      return SVIPUtils.isValidCharacter(ix6, "^[abcdefABCDEF0-9]|[:]$");
   }

   @Override
   public int getPartsCount()
   {
      return 8;
   }

   @Override
   public boolean isDelimeterCharacter(char ix6)
   {
      return ix6 == ':';
   }

   @Override
   public int getCurrentPartLength()
   {
      // Eight parts of four cells plus seven colons: 8*4+7=39.
      return 39;
   }

   public int getMinValue()
   {
      return MIN_VAL_V6;
   }

   @Override
   public int getMaxValue()
   {
      return MAX_VAL_V6;
   }

   @Override
   public int getCurrentIntValue(String hexStr)
   {
      // Parses in base 16, so "ffff" gives 65535, the MAX_VAL_V6 limit.
      return Integer.parseInt(hexStr, 16);
   }

}
