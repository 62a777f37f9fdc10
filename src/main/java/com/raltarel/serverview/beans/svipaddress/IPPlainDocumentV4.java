/*
 * Supplies the IPv4 layout to IPPlainDocument: four parts of three cells split by '.', a 15-cell
 * document, and values 0 to 0xFF parsed as decimal.
 */
package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.SVIPUtils;

public class IPPlainDocumentV4 extends IPPlainDocument
{

   public static final int MIN_VAL_V4 = 0;

   public static final int MAX_VAL_V4 = 0xFF;

   public IPPlainDocumentV4(IPAddressTextField parentCompponent)
   {
      super(parentCompponent);
   }

   public String createBlankPattern()
   {
      String result = "   ." + "   ." + "   ." + "   ";
      return result;
   }

   @Override
   public int getCurrentPartLength()
   {
      // Four parts of three cells plus three dots: 4*3+3=15.
      return 15;
   }

   public boolean isValidCharacter(char ix4)
   {
      // Checks the character with SVIPUtils against a digit-or-dot pattern.
      return SVIPUtils.isValidCharacter(ix4, "^[0-9]|[.]$");
   }

   @Override
   public int getCurrentPartLengthInDocumnet(int partIndex)
   {
      return 3;
   }

   @Override
   public int getPartsCount()
   {
      return 4;
   }

   @Override
   public boolean isDelimeterCharacter(char ix4)
   {
      return ix4 == '.';
   }

   public int getMinValue()
   {
      return MIN_VAL_V4;
   }

   @Override
   public int getMaxValue()
   {
      return MAX_VAL_V4;
   }

   @Override
   public int getCurrentIntValue(String hexStr)
   {
      // Parses in base 10; text that is not a decimal integer makes Integer.parseInt throw
      // NumberFormatException.
      return Integer.parseInt(hexStr);
   }

}
