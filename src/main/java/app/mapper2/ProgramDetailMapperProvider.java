/*
 * getInstance returns the single provider held by the nested holder class, which is created lazily
 * on first access. get and createMapper each return a new ProgramDetailMapper.
 */
package app.mapper2;

import javax.inject.Provider;

public final class ProgramDetailMapperProvider implements Provider <ProgramDetailMapper> {
   
  
   public static ProgramDetailMapperProvider getInstance() {
	  return ProgramDetailMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public ProgramDetailMapper get() {
	  return createMapper();
   }
   
   public static ProgramDetailMapper createMapper() {
	  return new ProgramDetailMapper();
   }	
   
   private static final class ProgramDetailMapperProviderHolder {
	  
	  private static final ProgramDetailMapperProvider INSTANCE = new ProgramDetailMapperProvider();
	  
   }
}
