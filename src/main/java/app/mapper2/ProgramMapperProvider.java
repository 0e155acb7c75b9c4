/*
 * One shared provider comes from getInstance through the lazily loaded holder class. get and
 * createMapper hand out a new ProgramMapper every call.
 */
package app.mapper2;

import javax.inject.Provider;

public final class ProgramMapperProvider implements Provider <ProgramMapper> {
   
   public static ProgramMapperProvider getInstance() {
	  return ProgramMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public ProgramMapper get() {
	  return createMapper();
   }
   
   public static ProgramMapper createMapper() {
	  return new ProgramMapper();
   }	
   
   private static final class ProgramMapperProviderHolder {
	  
	  private static final ProgramMapperProvider INSTANCE = new ProgramMapperProvider();
	  
   }
}
