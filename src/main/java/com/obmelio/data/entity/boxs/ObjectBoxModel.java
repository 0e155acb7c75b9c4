package com.obmelio.data.entity.boxs;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Builds the data model of all stored entities and registers their entity infos.
 */
public class ObjectBoxModel {

    /**
     * Each entity gets a name, a number and a paired long. Each property gets a name, a Java type
     * code, a number and its own paired long. The pair on the next line repeats the number and
     * long of "created" (4), the highest property number here.
     */
    private static void buildCollectionBOXNormalEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("CollectionBOXNormal");
        entityBuilder.e(5, 4115511097067657507L).f(4, 7266344776340754019L);
        entityBuilder.d(1);
        // Type codes agree with the Java types in the Info classes: 6 for long, 9 for String, 1
        // for boolean (see QueueBOXInfo).
        entityBuilder.g("id", 6).d(1, 2133523049194001489L).c(1);
        // This is the only "key" string in the model with no index pair after it. The other key
        // properties each carry 0x800 and an index number.
        entityBuilder.g("key", 9).d(2, 7830840764622101440L);
        entityBuilder.g("name", 9).d(3, 3514340510035904371L);
        entityBuilder.g("created", 6).d(4, 7266344776340754019L);
        entityBuilder.c();
    }

    private static void buildCollectionBOXRssEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("CollectionBOXRss");
        // Entity number 4. The second pair names "created" (4), the top property number here.
        entityBuilder.e(4, 9106731052382311292L).f(4, 2485931461775961571L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 635574521008480685L).c(1);
        // Index number 5. Index numbers run from 1 to 17 across the model with none repeated. The
        // highest of them is repeated in getModel.
        entityBuilder.g("key", 9).d(2, 1096400436833314193L).c(0x800).e(5, 8006758864823108891L);
        entityBuilder.g("name", 9).d(3, 4542068804253951L);
        entityBuilder.g("created", 6).d(4, 2485931461775961571L);
        entityBuilder.c();
    }

    private static void buildEsConfigBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("EsConfigBOX");
        // Entity number 15 is the highest. getModel repeats this same pair. Its second pair names
        // "texample" (14).
        entityBuilder.e(15, 4540340525097604101L).f(14, 9072738767371552729L);
        entityBuilder.d(1);
        // Like MetaDataBOX's id, this one carries 129, not the 1 used on every other id.
        entityBuilder.g("id", 6).d(1, 1534301024929572773L).c(129);
        entityBuilder.g("s2", 9).d(2, 4047838630795927406L);
        entityBuilder.g("s3", 9).d(3, 937584574141624438L);
        entityBuilder.g("s4", 9).d(4, 6070703345107207718L);
        entityBuilder.g("s5", 9).d(5, 2948887992383968528L);
        entityBuilder.g("s6", 9).d(6, 134177836436196991L);
        entityBuilder.g("s7", 9).d(7, 6991613298697279355L);
        entityBuilder.g("item", 9).d(8, 4924974120295555001L);
        entityBuilder.g("lesson", 9).d(9, 6401803996256440764L);
        entityBuilder.g("subject", 9).d(10, 7848099241699184937L);
        entityBuilder.g("data", 9).d(11, 5544148735182046350L);
        entityBuilder.g("media", 9).d(12, 6826331556483726047L);
        entityBuilder.g("erss", 9).d(13, 6661167152263853231L);
        entityBuilder.g("texample", 9).d(14, 9072738767371552729L);
        entityBuilder.c();
    }

    private static void buildItemStateBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("ItemStateBOX");
        // The second pair names "isDownloaded" (4), the last property number here.
        entityBuilder.e(9, 5543831160603284810L).f(4, 6775766428807219140L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 4690732039316836237L).c(1);
        entityBuilder.g("key", 9).d(2, 4603736062972137866L).c(0x800).e(11, 2022749735311904336L);
        entityBuilder.g("isOpened", 1).d(3, 5416830374505430790L);
        entityBuilder.g("isDownloaded", 1).d(4, 6775766428807219140L);
        entityBuilder.c();
    }

    private static void buildJoinItemWithCollectionBOXNormalEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("JoinItemWithCollectionBOXNormal");
        entityBuilder.e(13, 4348342942662326044L).f(4, 8244968023845124587L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 2782204270099146869L).c(1);
        entityBuilder.g("addedTime", 6).d(2, 3949180473967318662L);
        // Code 11 marks a relation. "LessonBOX" names the target entity, and "lesson" names the
        // field on this entity. For the Rss join below, that field is the rssEpisode ToOne read in
        // RssEpisodeBOXInfo.collections.
        entityBuilder.i("lessonId", "LessonBOX", "lesson", 11).d(3, 6196635712480545785L).c(0x608)
                .e(16, 1050976211842361194L);
        // Index number 17 is the highest in the model. getModel repeats this pair.
        entityBuilder.i("collectionId", "CollectionBOXNormal", "collection", 11).d(4, 8244968023845124587L).c(0x608)
                .e(17, 2019165267553347331L);
        entityBuilder.c();
    }

    private static void buildJoinItemWithCollectionBOXRssEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("JoinItemWithCollectionBOXRss");
        entityBuilder.e(12, 3078493274509338072L).f(4, 4103517062151147575L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 2957520764044707870L).c(1);
        entityBuilder.g("addedTime", 6).d(2, 764481320399718288L);
        // RssEpisodeBOXInfo.collections walks back through rssEpisodeId. Renaming this property or
        // its "rssEpisode" field has to be matched there.
        entityBuilder.i("rssEpisodeId", "RssEpisodeBOX", "rssEpisode", 11).d(3, 8707142290844991724L).c(0x608)
                .e(14, 7168430042698108676L);
        entityBuilder.i("collectionId", "CollectionBOXRss", "collection", 11).d(4, 4103517062151147575L).c(0x608)
                .e(15, 5662839459168228787L);
        entityBuilder.c();
    }

    private static void buildLessonBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("LessonBOX");
        // The second pair names "subjectName" (21), not the last property listed.
        entityBuilder.e(11, 4095862697355943030L).f(21, 709181355031042593L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 6499389439026143171L).c(1);
        entityBuilder.g("key", 9).d(2, 976148001104247203L).c(0x800).e(13, 5720412723711553623L);
        entityBuilder.g("readableKey", 9).d(3, 9081223354872219292L);
        entityBuilder.g("name", 9).d(4, 9149633442155545921L);
        entityBuilder.g("time", 6).d(5, 2715010950088855119L);
        entityBuilder.g("link", 9).d(6, 2604911393180909193L);
        // Property numbers do not follow listing order. categoryName (19) and programName (20) sit
        // between 6 and 7, and subjectName (21) sits between 15 and 16. A new property needs a
        // number no other property here uses.
        entityBuilder.g("categoryName", 9).d(19, 3749557833174132012L);
        entityBuilder.g("programName", 9).d(20, 2918755250849273000L);
        entityBuilder.g("categoryKey", 9).d(7, 6974997835699833242L);
        entityBuilder.g("programKey", 9).d(8, 6631522408658426011L);
        entityBuilder.g("categoryKeyReadable", 9).d(9, 2925426003535538910L);
        entityBuilder.g("programKeyReadable", 9).d(10, 4823502440479807100L);
        entityBuilder.g("image", 9).d(11, 5120729457905742513L);
        entityBuilder.g("imageColor", 5).d(12, 6644998169892100441L);
        entityBuilder.g("updated", 6).d(13, 1083877856279181533L);
        entityBuilder.g("description", 9).d(14, 8545713737493147573L);
        entityBuilder.g("orderField", 6).d(15, 4712893573144363070L);
        entityBuilder.g("subjectName", 9).d(21, 709181355031042593L);
        entityBuilder.g("subjectKey", 9).d(16, 6718106645255220610L);
        entityBuilder.g("subjectKeyReadable", 9).d(17, 4366969403298875362L);
        entityBuilder.g("lastUpdated", 6).d(18, 790988972566948830L);
        entityBuilder.c();
    }

    private static void buildLessonDataBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("LessonDataBOX");
        // The second pair names "audioS2" (6).
        entityBuilder.e(10, 256162012571665280L).f(6, 6800681837827778712L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 873832787746027989L).c(1);
        entityBuilder.g("key", 9).d(2, 1950550713121830850L).c(0x800).e(12, 2960478153161928304L);
        entityBuilder.g("transcript", 9).d(3, 8343151769661992236L);
        entityBuilder.g("video", 9).d(4, 2842244083874389976L);
        entityBuilder.g("audioS1", 9).d(5, 5219703373403397422L);
        entityBuilder.g("audioS2", 9).d(6, 6800681837827778712L);
        entityBuilder.c();
    }

    private static void buildListenObjectStateBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("ListenObjectStateBOX");
        // The second pair names "lastOpen" (5).
        entityBuilder.e(8, 6507405070032869036L).f(5, 2912194462477916989L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 1043794838577840182L).c(1);
        entityBuilder.g("key", 9).d(2, 5082818948722835823L).c(0x800).e(10, 8167311261562768132L);
        entityBuilder.g("listenCount", 5).d(3, 6354324773902548733L);
        entityBuilder.g("listenTotalTime", 5).d(4, 5233746940248729474L);
        entityBuilder.g("lastOpen", 6).d(5, 2912194462477916989L);
        entityBuilder.c();
    }

    private static void buildMemoBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("MemoBOX");
        // The second pair names "type" (19).
        entityBuilder.e(2, 4853819871393990367L).f(19, 8493976777948034743L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 3091994809598890591L).c(1);
        // Two strings are indexed here: firebaseSyncKey (index 2) and front (index 3).
        entityBuilder.g("firebaseSyncKey", 9).d(2, 7033290033716371190L).c(0x800).e(2, 7239849919733562606L);
        entityBuilder.g("audios", 9).d(3, 7201924805560025911L);
        entityBuilder.g("ipa", 9).d(4, 2433484629308391835L);
        entityBuilder.g("pos", 9).d(5, 2838988429757990482L);
        entityBuilder.g("examples", 9).d(6, 5811744170650995790L);
        entityBuilder.g("back", 9).d(7, 8344713343638293883L);
        entityBuilder.g("creationTime", 6).d(8, 7455012323739857873L);
        entityBuilder.g("due", 6).d(9, 8173631224729108132L);
        entityBuilder.g("factor", 7).d(10, 3691564249868110487L);
        entityBuilder.g("front", 9).d(11, 3394112613227887830L).c(0x800).e(3, 3095089725801699775L);
        entityBuilder.g("interval", 5).d(12, 9000726733067233925L);
        entityBuilder.g("lapses", 5).d(13, 2148026226221190782L);
        entityBuilder.g("daysBetweenReviews", 7).d(14, 1255620605794398577L);
        entityBuilder.g("modificationTime", 6).d(15, 5332330365031025409L);
        entityBuilder.g("lastUpdated", 6).d(16, 9159973375564442687L);
        entityBuilder.g("queue", 5).d(17, 4787933669736704938L);
        entityBuilder.g("reviews", 5).d(18, 2930014153967321825L);
        entityBuilder.g("type", 5).d(19, 8493976777948034743L);
        entityBuilder.c();
    }

    private static void buildMetaDataBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("MetaDataBOX");
        // The second pair names number 49. The highest property number listed below is 47.
        entityBuilder.e(14, 6638392193970202315L).f(49, 125107414396584174L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 1574605667960142803L).c(129);
        entityBuilder.g("ai", 9).d(2, 4572314012468499224L);
        entityBuilder.g("s", 9).d(3, 1815872299688540237L);
        entityBuilder.g("pc", 9).d(4, 2047723726713666978L);
        entityBuilder.g("fcd", 9).d(5, 9137962046444826040L);
        entityBuilder.g("fcn", 9).d(6, 5850557794759540914L);
        entityBuilder.g("ga", 9).d(7, 6529532558457715697L);
        // ga_disable is numbered 47 but listed right after ga (7).
        entityBuilder.g("ga_disable", 1).d(47, 997901106975313355L);
        entityBuilder.g("wa", 9).d(8, 8045547887889113401L);
        entityBuilder.g("i", 9).d(9, 7788146821042860616L);
        entityBuilder.g("ll", 9).d(10, 4893517956470780189L);
        entityBuilder.g("k", 9).d(11, 1436919477607396524L);
        entityBuilder.g("version", 5).d(12, 3363796558046128512L);
        entityBuilder.g("gta", 9).d(13, 3216188587899585097L);
        entityBuilder.g("gtp", 9).d(14, 6676975336355140022L);
        entityBuilder.g("web", 9).d(15, 246853460050543474L);
        entityBuilder.g("webapp", 9).d(16, 3336137536406219527L);
        entityBuilder.g("deeplisten", 9).d(17, 2122098781335740499L);
        entityBuilder.g("deeplibrary", 9).d(18, 787374331153087918L);
        entityBuilder.g("deeprssimport", 9).d(19, 233318370236574485L);
        entityBuilder.g("adpriority", 9).d(20, 504334032710515688L);
        entityBuilder.g("rssatcompleted", 5).d(21, 3073963983619183863L);
        entityBuilder.g("fp", 9).d(22, 7594358778464365713L);
        entityBuilder.g("auis_ani", 9).d(23, 3210191033424588726L);
        entityBuilder.g("auis_abi", 9).d(24, 6841966329883864701L);
        entityBuilder.g("auis_fni", 9).d(25, 3870084328248327951L);
        entityBuilder.g("auis_anrr", 5).d(26, 8081510107198938289L);
        entityBuilder.g("auis_fnrr", 5).d(27, 4593274846936465173L);
        entityBuilder.g("tt_b", 9).d(28, 872319589314188324L);
        entityBuilder.g("tt_br", 9).d(29, 4005060939941680597L);
        entityBuilder.g("tt_e", 9).d(30, 3536859192256117628L);
        entityBuilder.g("tt_ea", 9).d(31, 6337058685002002759L);
        entityBuilder.g("tt_ee", 9).d(32, 6339341356126656039L);
        entityBuilder.g("tt_ei", 9).d(33, 4644965532174894446L);
        entityBuilder.g("tt_el", 9).d(34, 1271073441423291432L);
        entityBuilder.g("tt_em", 9).d(35, 6196666743069476234L);
        entityBuilder.g("tt_eps", 9).d(36, 3467265223290603446L);
        entityBuilder.g("tt_et", 9).d(37, 2669219190483684795L);
        entityBuilder.g("tt_ev", 9).d(38, 8687891954646858289L);
        entityBuilder.g("tt_ey", 9).d(39, 1793415735590982731L);
        entityBuilder.g("tt_h", 9).d(40, 4445974804025496462L);
        entityBuilder.g("tt_i", 9).d(41, 3924933448610626283L);
        entityBuilder.g("tt_it", 9).d(42, 4932091475509824418L);
        entityBuilder.g("tt_nv", 9).d(43, 7448696638752510585L);
        entityBuilder.g("tt_ps", 9).d(44, 5473617563262178082L);
        entityBuilder.g("tt_s", 9).d(45, 3948947265078951695L);
        entityBuilder.g("tt_sh", 9).d(46, 1455041325101732043L);
        entityBuilder.c();
    }

    private static void buildQueueBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("QueueBOX");
        // Entity number 1. The second pair names "isRss" (7), and QueueBOXInfo.A() returns this
        // same 1.
        entityBuilder.e(1, 2155117604236142486L).f(7, 1003506499650305765L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 7576562419965005481L).c(1);
        entityBuilder.g("firebaseKey", 9).d(2, 777652362392921195L);
        entityBuilder.g("objectKey", 9).d(3, 6767482493225502493L);
        entityBuilder.g("name", 9).d(4, 4340794960483932184L);
        entityBuilder.g("image", 9).d(5, 3559883886600441420L);
        // created is the only long property with an index (index 1). It carries 8, where indexed
        // strings carry 0x800.
        entityBuilder.g("created", 6).d(6, 1423796125057838320L).c(8).e(1, 4621962206363968615L);
        entityBuilder.g("isRss", 1).d(7, 1003506499650305765L);
        entityBuilder.c();
    }

    private static void buildRssEpisodeBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("RssEpisodeBOX");
        // Entity number 7, returned again by RssEpisodeBOXInfo.A(). The second pair names
        // "customizedHash" (12), which is listed out of numeric order.
        entityBuilder.e(7, 2656775299259312278L).f(12, 8407155399546673819L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 6414802484369800439L).c(1);
        entityBuilder.g("key", 9).d(2, 6288364652487476487L).c(0x800).e(9, 1931777849305459064L);
        entityBuilder.g("name", 9).d(3, 6661294108727962715L);
        entityBuilder.g("image", 9).d(4, 1484911696800427008L);
        entityBuilder.g("audioUrl", 9).d(5, 8188989467124222855L);
        entityBuilder.g("audioUrlHash", 9).d(6, 7394041870136314758L);
        entityBuilder.g("intergratedHash", 9).d(7, 6193729931667497571L);
        entityBuilder.g("customizedHash", 9).d(12, 8407155399546673819L);
        entityBuilder.g("created", 6).d(8, 2738956909341594997L);
        entityBuilder.g("pubDate", 9).d(9, 8628141847305404733L);
        entityBuilder.g("rssId", 9).d(10, 3736038685529502419L);
        entityBuilder.g("rssName", 9).d(11, 2286717574631172859L);
        entityBuilder.c();
    }

    private static void buildRssEpisodeDataBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("RssEpisodeDataBOX");
        entityBuilder.e(6, 6089562468104948645L).f(5, 3058233887545004071L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 6004401066634945809L).c(1);
        // Three strings are indexed here, with index numbers 6, 7 and 8.
        entityBuilder.g("key", 9).d(2, 8428885335832132630L).c(0x800).e(6, 4013205523949267795L);
        entityBuilder.g("hash", 9).d(3, 5422588610274709463L).c(0x800).e(7, 6704027431050379468L);
        entityBuilder.g("type", 9).d(4, 8382829753169870999L).c(0x800).e(8, 5140822381419307746L);
        entityBuilder.g("data", 9).d(5, 3058233887545004071L);
        entityBuilder.c();
    }

    private static void buildSubjectStateBOXEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.c("SubjectStateBOX");
        // The second pair names "isOpened" (3).
        entityBuilder.e(3, 1295615654074295622L).f(3, 6311518125768611100L);
        entityBuilder.d(1);
        entityBuilder.g("id", 6).d(1, 4647197755596578259L).c(1);
        entityBuilder.g("key", 9).d(2, 4039227369715317385L).c(0x800).e(4, 769508212974728615L);
        entityBuilder.g("isOpened", 1).d(3, 6311518125768611100L);
        entityBuilder.c();
    }

    /**
     * Registers one info per entity built in getModel. An entity added to the model needs a line
     * in both places.
     */
    public static BoxStoreBuilder builder() {
        // getModel runs on every call, so each builder gets its own new model bytes.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.f(CollectionBOXNormalEntityInfo.instance);
        builder.f(CollectionBOXRssEntityInfo.instance);
        builder.f(EsConfigBOXEntityInfo.instance);
        builder.f(ItemStateBOXEntityInfo.instance);
        builder.f(JoinItemWithCollectionBOXNormalEntityInfo.instance);
        builder.f(JoinItemWithCollectionBOXRssInfo.INSTANCE);
        builder.f(LessonBOXInfo.INSTANCE);
        builder.f(LessonDataBOXInfo.INSTANCE);
        builder.f(ListenObjectStateBOXInfo.INSTANCE);
        builder.f(MemoBOXInfo.INSTANCE);
        builder.f(MetaDataBoxEntityInfo.INSTANCE);
        builder.f(QueueBOXInfo.instance);
        builder.f(RssEpisodeBOXInfo.instance);
        builder.f(RssEpisodeDataBOXInfo.INSTANCE);
        builder.f(SubjectStateBOXInfo.INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Repeats EsConfigBOX's pair, the highest entity number. Numbers 1 to 15 are all in use.
        modelBuilder.d(15, 4540340525097604101L);
        // Repeats the collectionId index pair from JoinItemWithCollectionBOXNormal, the highest
        // index number.
        modelBuilder.e(17, 2019165267553347331L);
        modelBuilder.f(4, 5591874091107540602L);
        // Entities are built in name order, not number order. builder() registers the infos in the
        // same name order.
        buildCollectionBOXNormalEntity(modelBuilder);
        buildCollectionBOXRssEntity(modelBuilder);
        buildEsConfigBOXEntity(modelBuilder);
        buildItemStateBOXEntity(modelBuilder);
        buildJoinItemWithCollectionBOXNormalEntity(modelBuilder);
        buildJoinItemWithCollectionBOXRssEntity(modelBuilder);
        buildLessonBOXEntity(modelBuilder);
        buildLessonDataBOXEntity(modelBuilder);
        buildListenObjectStateBOXEntity(modelBuilder);
        buildMemoBOXEntity(modelBuilder);
        buildMetaDataBOXEntity(modelBuilder);
        buildQueueBOXEntity(modelBuilder);
        buildRssEpisodeBOXEntity(modelBuilder);
        buildRssEpisodeDataBOXEntity(modelBuilder);
        buildSubjectStateBOXEntity(modelBuilder);
        return modelBuilder.a();
    }
}
