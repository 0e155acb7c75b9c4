/*
 * The holder class creates the one provider that getInstance returns, on first use. get and
 * createMapper each return a fresh SubjectMapper.
 */
package app.mapper2;

import javax.inject.Provider;

public final class SubjectMapperProvider implements Provider <SubjectMapper> {
   
   public static SubjectMapperProvider getInstance() {
	  return SubjectMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public SubjectMapper get() {
	  return createMapper();
   }
   
   public static SubjectMapper createMapper() {
	  return new SubjectMapper();
   }	
   
   private static final class SubjectMapperProviderHolder {
	  
	  private static final SubjectMapperProvider INSTANCE = new SubjectMapperProvider();
	  
   }
}
