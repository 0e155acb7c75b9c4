/*
 * getInstance returns one shared provider, created when the nested holder class is first loaded.
 * get and createMapper each build a new ArticleMapper, so no mapper is cached.
 */
package app.mapper2;

import javax.inject.Provider;

public final class ArticleMapperProvider implements Provider <ArticleMapper> {
   
  
   public static ArticleMapperProvider getInstance() {
	  return ArticleMapperProviderHolder.INSTANCE;
   }
   
   @Override
   public ArticleMapper get() {
	  return createMapper();
   }
   
   public static ArticleMapper createMapper() {
	  return new ArticleMapper();
   }	
   
   private static final class ArticleMapperProviderHolder {
	  
	  private static final ArticleMapperProvider INSTANCE = new ArticleMapperProvider();
	  
   }
}
